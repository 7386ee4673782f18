/*
 * Drives the web application over HTTP in place of a browser. Jetty and the database are set up
 * once by TestWebApplication, and each test starts with a new cookie store, so it begins with no
 * session. Tests create users and projects directly on DawnServer.mfINSTANCE or a new
 * DawnServerImpl, act through the pages, then load a new DawnServerImpl to check what was stored.
 * All tests share one database, so each uses its own project and user names.
 */
package de.mf.eclipse.plugins.dawn.server.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.diagram;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.edge;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.klasse;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.node;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.DawnServerImpl;
import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.resource.GlobalResourceSet;
import de.mf.eclipse.plugins.dawn.server.security.SecurityManager;
import de.mf.eclipse.plugins.dawn.server.web.servlets.TestServlet;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.HashSet;

import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The admin pages in a browser's place: the web application runs in Jetty and is used over HTTP.
 */
public class WebApplicationTest {

	/**
	 * Editor id used when creating the brinero test projects.
	 */
	static final String EDITOR = "de.mf.eclipse.plugins.dawn.diagram";

	@BeforeClass
	public static void startWebApplication() throws Exception {
		// Only the first call in the JVM starts Jetty and creates the database; later calls just
		// return the stored address.
		TestWebApplication.start();
	}

	@Before
	public void newBrowserSession() {
		// A new default CookieManager drops the previous test's JSESSIONID. HttpURLConnection in
		// request uses this default handler, so the test starts logged out.
		CookieHandler.setDefault(new CookieManager());
	}

	static String get(String path) throws Exception {
		return TestWebApplication.request(path, null);
	}

	static String post(String path, String form) throws Exception {
		// A non-null form is written as the request body, which makes HttpURLConnection send a
		// POST.
		return TestWebApplication.request(path, form);
	}

	static String loginAsAdmin() throws Exception {
		// Logs in on the current cookie session and returns the page shown after the login.
		return post("login.do", "action=login&name=admin&pw=admin");
	}

	@Test
	public void testCreateDatabaseOnFirstRun() throws Exception {
		// The first createDatabase call happened inside TestWebApplication.start. A second call
		// only reports that the database exists and leaves admin able to log in.
		assertTrue(TestWebApplication.firstCreateDatabase.contains("The database has been created"));
		assertTrue(get("createDatabase.do").contains("The database exists already"));
		assertTrue(loginAsAdmin().contains("Logout (admin)"));
	}

	@Test
	public void testLoginErrorsHomeHelpAndLogout() throws Exception {
		// Empty fields give both messages, and a name without a password gives only the password
		// message. A wrong password and an unknown user give the same message.
		String page = post("login.do", "action=login&name=&pw=");
		assertTrue(page.contains("Please enter your user name."));
		assertTrue(page.contains("Please enter your password."));
		page = post("login.do", "action=login&name=admin&pw=");
		assertFalse(page.contains("Please enter your user name."));
		assertTrue(page.contains("Please enter your password."));
		assertTrue(post("login.do", "action=login&name=admin&pw=wrong").contains("Wrong user name or password."));
		assertTrue(post("login.do", "action=login&name=nobody&pw=admin").contains("Wrong user name or password."));

		// The session id must change on login, so the id held before login does not carry the
		// logged-in session.
		String before = sessionId();
		page = loginAsAdmin();
		assertFalse(before.equals(sessionId()));
		assertTrue(page.contains("<b><a href=\"home.do\">Home</a></b>"));
		// The value _ selects the global scope. Later tests use it the same way for the user list,
		// roles and role changes.
		assertTrue(page.contains("getUsers.do?project=_"));
		assertTrue(get("help.do").contains("<b><a href=\"help.do\">Help</a></b>"));
		// After logout, pages that need a login show the login page instead.
		assertTrue(get("logout.do").contains("<h2>Login</h2>"));
		assertTrue(get("getMyProjects.do").contains("<h2>Login</h2>"));
	}

	@Test
	public void testSingleSignOnLink() throws Exception {
		// The link carries the user name, a millisecond token and the MD5 string SecurityManager
		// makes from the password followed by the token.
		int id = DawnServer.mfINSTANCE.createUser("sso", "secret");
		DawnServer.mfINSTANCE.createProject("sso.brinero_diagram", EDITOR, id);
		long token = System.currentTimeMillis();
		String link = "configureProject.do?projectname=sso.brinero_diagram&username=sso&token=" + token + "&hash=" + new SecurityManager().generatedMD5String("secret" + token);
		long old = token - 60 * 60 * 1000;

		// Three links are refused: a wrong hash, a token raised by one so the hash no longer
		// matches, and a token one hour old with its own matching hash, which can fail only on its
		// age.
		assertTrue(get("configureProject.do?projectname=sso.brinero_diagram&username=sso&token=" + token + "&hash=wrong").contains("<h2>Login</h2>"));
		assertTrue(get(link.replace("token=" + token, "token=" + (token + 1))).contains("<h2>Login</h2>"));
		assertTrue(get(link.replace(String.valueOf(token), String.valueOf(old)).replaceAll("hash=.*", "hash=" + new SecurityManager().generatedMD5String("secret" + old))).contains("<h2>Login</h2>"));
		String before = sessionId();
		// The valid link opens the project page, logs in as sso and issues a new session id.
		String page = get(link);
		assertTrue(page.contains("<h2>Project sso.brinero_diagram</h2>"));
		assertTrue(page.contains("Logout (sso)"));
		assertFalse(before.equals(sessionId()));
		// the same browser stays logged in
		assertTrue(get("configureProject.do?projectname=sso.brinero_diagram").contains("<h2>Project sso.brinero_diagram</h2>"));
		// the link logs in once only
		newBrowserSession();
		assertTrue(get(link).contains("<h2>Login</h2>"));
	}

	/**
	 * Returns the JSESSIONID from the default cookie store, or an empty string when there is none,
	 * so ids before and after a login can be compared.
	 */
	static String sessionId() {
		for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
			if (cookie.getName().equals("JSESSIONID")) {
				return cookie.getValue();
			}
		}
		return "";
	}

	@Test
	public void testProjectsAndDeleteAProject() throws Exception {
		// Projects are created out of name order so the sorting of the list can be checked;
		// "others" belongs to a new user.
		DawnServer.mfINSTANCE.createProject("zz.brinero_diagram", EDITOR, 1);
		DawnServer.mfINSTANCE.createProject("aa.brinero_diagram", EDITOR, 1);
		DawnServer.mfINSTANCE.createProject("others.brinero_diagram", EDITOR, DawnServer.mfINSTANCE.createUser("other", "pw"));
		loginAsAdmin();
		String mine = get("getMyProjects.do");
		// My projects lists only projects admin belongs to, while the all-projects page lists
		// every project sorted by name: aa, then others, then zz.
		assertTrue(mine.contains(">aa.brinero_diagram<"));
		assertFalse(mine.contains(">others.brinero_diagram<"));
		String all = get("getProjects.do");
		assertTrue(all.indexOf(">aa.brinero_diagram<") < all.indexOf(">others.brinero_diagram<"));
		assertTrue(all.indexOf(">others.brinero_diagram<") < all.indexOf(">zz.brinero_diagram<"));
		// The project page links each member to their user-project page, with & written as &amp;
		// in the HTML.
		assertTrue(get("getProject.do?projectname=zz.brinero_diagram").contains("getUserProject.do?userID=1&amp;projectname=zz.brinero_diagram\">admin</a>"));
		assertTrue(get("diagram.do?projectName=aa.brinero_diagram").contains("Diagram of aa.brinero_diagram"));

		// The reply is the remaining list without the project. A new DawnServerImpl no longer
		// finds it, so the deletion reached the database.
		assertFalse(get("deleteProject.do?projectname=zz.brinero_diagram").contains(">zz.brinero_diagram<"));
		assertFalse(new DawnServerImpl().getProjectNames().contains("zz.brinero_diagram"));
	}

	@Test
	public void testInviteAndRemoveMembers() throws Exception {
		int guest = DawnServer.mfINSTANCE.createUser("guest", "pw");
		DawnServer.mfINSTANCE.createProject("invite.brinero_diagram", EDITOR, 1);
		loginAsAdmin();
		get("getProject.do?projectname=invite.brinero_diagram");
		// inviteOthers.do takes no project name, so the project page is fetched first to select
		// the project in the session.
		assertTrue(get("inviteOthers.do").contains("value=\"" + guest + "\"> guest"));

		// invite.do receives the full member list. Sending 1 and guest adds guest as viewer, and
		// sending only 1 afterwards removes guest again.
		assertTrue(post("invite.do", "projectName=invite.brinero_diagram&listRight=1&listRight=" + guest).contains(">guest</a>"));
		assertEquals(RoleFactory.VIEWER, new DawnServerImpl().getRoleInProject("invite.brinero_diagram", guest));
		assertFalse(post("invite.do", "projectName=invite.brinero_diagram&listRight=1").contains(">guest</a>"));
		assertFalse(new DawnServerImpl().getProject("invite.brinero_diagram").getUsers().containsKey(guest));
	}

	@Test
	public void testUsersCreateDeleteAndRoles() throws Exception {
		DawnServer.mfINSTANCE.createProject("users.brinero_diagram", EDITOR, 1);
		loginAsAdmin();
		// All three errors are reported together: a taken name, unequal passwords and an invalid
		// address.
		String page = post("createUser.do", "userName=admin&password=a&password2=b&email=nomail");
		assertTrue(page.contains("A user with this name exists already."));
		assertTrue(page.contains("The two passwords are not the same."));
		assertTrue(page.contains("The email address is not valid."));
		assertTrue(post("createUser.do", "userName=&password=&password2=&email=").contains("Please enter a user name."));
		// A valid form creates the user and returns the user list. Logging in through a new
		// DawnServerImpl shows the user was stored.
		assertTrue(post("createUser.do", "userName=fritz&password=pw&password2=pw&email=fritz@example.org").contains(">fritz</a>"));
		int fritz = new DawnServerImpl().userLogin("fritz", "pw");
		assertTrue(fritz > 0);

		// The global list shows fritz. The project's list does not, until fritz is added as viewer
		// directly on the server.
		assertTrue(get("getUsers.do?project=_").contains(">fritz</a>"));
		assertFalse(get("getUsers.do?project=users.brinero_diagram").contains(">fritz</a>"));
		DawnServer.mfINSTANCE.getProject("users.brinero_diagram").addUser(DawnServer.mfINSTANCE.getUser(fritz), RoleFactory.VIEWER);
		assertTrue(get("getUser.do?userID=" + fritz).contains("fritz@example.org"));
		assertTrue(get("getUserProject.do?userID=" + fritz + "&projectname=users.brinero_diagram").contains("<span id=\"role\">viewer</span>"));

		// The form sends both spellings of the user and project parameters. Role 1 makes fritz
		// standard in the project, and with project _ role 0 makes fritz a global admin.
		page = post("changeUserRole.do", "userId=" + fritz + "&userID=" + fritz + "&projectName=users.brinero_diagram&projectname=users.brinero_diagram&role=1");
		assertTrue(page.contains("<span id=\"role\">standard</span>"));
		assertEquals(RoleFactory.STANDARD, new DawnServerImpl().getRoleInProject("users.brinero_diagram", fritz));
		assertTrue(post("changeUserRole.do", "userId=" + fritz + "&userID=" + fritz + "&projectName=_&projectname=_&role=0").contains("<span id=\"role\">admin</span>"));
		assertEquals(RoleFactory.ADMIN, new DawnServerImpl().getGlobalUserManager().getUserRole(DawnServer.mfINSTANCE.getUser(fritz)).getRoleId());

		// Deleting removes fritz from the list, and later logins return USER_DOES_NOT_EXIST.
		assertFalse(get("deleteUser.do?userID=" + fritz).contains(">fritz</a>"));
		assertEquals(DawnReturnCodes.USER_DOES_NOT_EXIST, new DawnServerImpl().userLogin("fritz", "pw"));
	}

	@Test
	public void testRolesAndTheirOperations() throws Exception {
		DawnServer.mfINSTANCE.createProject("roles.brinero_diagram", EDITOR, 1);
		loginAsAdmin();
		// The viewer role has id 2 in this project. Its page offers insert as value 1, with no
		// operation checked.
		assertTrue(get("getRoles.do?project=roles.brinero_diagram").contains("configureRoles.do?roleId=2\">viewer</a>"));
		String page = get("configureRoles.do?roleId=2");
		assertTrue(page.contains("value=\"1\"> insert"));
		assertFalse(page.contains("checked"));
		// changeOperations.do gets no role or project, so it changes the role last opened by
		// configureRoles.do, this project's viewer. Insert and delete become allowed, update stays
		// denied, and the global viewer role is untouched.
		post("changeOperations.do", "selectedItems=1&selectedItems=3");

		DawnServerImpl reloaded = new DawnServerImpl();
		assertTrue(reloaded.getProject("roles.brinero_diagram").getUserManager().getRole(RoleFactory.VIEWER).isAllowed(Operations.INSERT));
		assertFalse(reloaded.getProject("roles.brinero_diagram").getUserManager().getRole(RoleFactory.VIEWER).isAllowed(Operations.UPDATE));
		assertTrue(reloaded.getProject("roles.brinero_diagram").getUserManager().getRole(RoleFactory.VIEWER).isAllowed(Operations.DELETE));
		assertFalse(reloaded.getGlobalUserManager().getRole(RoleFactory.VIEWER).isAllowed(Operations.INSERT));

		// With _ the global roles are shown. The global standard role starts with update checked,
		// and sending only 1 removes it.
		assertTrue(get("getRoles.do?project=_").contains("<h2>Roles of Dawn</h2>"));
		assertTrue(get("configureRoles.do?roleId=1").contains("value=\"2\" checked=\"checked\"> update"));
		post("changeOperations.do", "selectedItems=1");
		assertFalse(new DawnServerImpl().getGlobalUserManager().getRole(RoleFactory.STANDARD).isAllowed(Operations.UPDATE));
	}

	/**
	 * Class diagram XMI with two classes, Kunde with a private attribute "name" and Konto. It has
	 * a view with bounds for each class, the attribute's view nested in a compartment of v1, and
	 * an edge from v1 to v2.
	 */
	static final String CLASSDIAGRAM = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n"
			+ "<classdiagram:ClassDiagram xmi:id=\"cd\"><classes xmi:id=\"c1\" name=\"Kunde\" associations=\"c2\"><attributes xmi:id=\"a1\" name=\"name\" accessright=\"private\"/></classes><classes xmi:id=\"c2\" name=\"Konto\"/></classdiagram:ClassDiagram>\n"
			+ "<notation:Diagram xmi:id=\"dia\" type=\"Classdiagram\" element=\"cd\" measurementUnit=\"Pixel\">"
			+ "<children xmi:type=\"notation:Node\" xmi:id=\"v1\" type=\"1002\" element=\"c1\"><children xmi:type=\"notation:Node\" xmi:id=\"v1l\" type=\"4002\"/>"
			+ "<children xmi:type=\"notation:Node\" xmi:id=\"v1c\" type=\"5001\"><children xmi:type=\"notation:Node\" xmi:id=\"v1a\" type=\"2001\" element=\"a1\"/></children>"
			+ "<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"b1\" x=\"40\" y=\"40\" width=\"160\" height=\"80\"/></children>"
			+ "<children xmi:type=\"notation:Node\" xmi:id=\"v2\" type=\"1002\" element=\"c2\"><layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"b2\" x=\"300\" y=\"150\"/></children>"
			+ "<edges xmi:type=\"notation:Edge\" xmi:id=\"e1\" type=\"3003\" source=\"v1\" target=\"v2\"/></notation:Diagram>\n</xmi:XMI>\n";

	@Test
	public void testShowDiagramDrawsNodesLabelsAndEdges() throws Exception {
		DawnServer.mfINSTANCE.createProject("show.brinero_diagram", EDITOR, 1);
		// showDiagram writes each node as a Box named after its class and placed at its bounds
		// (20,10 for n1). Each edge becomes a Line between the two nodes' top ports.
		DawnServer.mfINSTANCE.initResource("show.brinero_diagram", diagram(klasse("k1", "Auto", null) + klasse("k2", "Fahrzeug", null), node("n1", "k1", 20) + node("n2", "k2", 200) + edge("e1", "n1", "n2")));
		String page = get("showDiagram?projectName=show.brinero_diagram");
		assertTrue(page.contains("var n1 = new dawn.basic.Box(\"Auto\");"));
		assertTrue(page.contains("workflow.addFigure(n1,20,10);"));
		assertTrue(page.contains("var e1 = new dawn.basic.Line();\ne1.setSource(n1.portTop);\ne1.setTarget(n2.portTop);"));

		// a name with quotes and a script end; a note, a node and an edge that have no figure
		DawnServer.mfINSTANCE.createProject("odd.brinero_diagram", EDITOR, 1);
		DawnServer.mfINSTANCE.initResource("odd.brinero_diagram", diagram(klasse("k1", "A&quot;);alert(1);&lt;/script&gt;", null) + klasse("k2", "B", null),
				node("n1", "k1", 20) + node("n2", "k2", 200).replace("1001", "9999") + "<children xmi:type=\"notation:Node\" xmi:id=\"note\" type=\"Note\"/>\n"
						+ edge("e1", "n1", "n2").replace("3001", "9999")));
		// The showDiagram servlet and diagram.do must give the same escaped name and skip every
		// element without a figure.
		for (String odd : new String[] { get("showDiagram?projectName=odd.brinero_diagram"), get("diagram.do?projectName=odd.brinero_diagram") }) {
			assertTrue(odd.contains("var n1 = new dawn.basic.Box(\"A\\\");alert(1);\\u003c/script>\");"));
			assertFalse(odd.contains("var n2 ") || odd.contains("var note ") || odd.contains("var e1 "));
		}
		// The same escaping holds when TestServlet builds the HTML directly from a loaded
		// resource.
		assertTrue(new TestServlet().getDiagramAsHTML(ResourceHelper.loadFromXML(diagram(klasse("k1", "A&quot;);alert(1);&lt;/script&gt;", null), node("n1", "k1", 20)), GlobalResourceSet.getResourceSet()))
				.contains("(\"A\\\");alert(1);\\u003c/script>\");"));
		// an editor without figures of its own
		DawnServer.mfINSTANCE.createProject("nofigures.brinero_diagram", "no.such.editor", 1);
		// For an editor id with no figures of its own, the viewer page still renders, at version
		// 0.
		DawnServer.mfINSTANCE.initResource("nofigures.brinero_diagram", diagram(klasse("k1", "Auto", null), node("n1", "k1", 20)));
		assertTrue(get("diagram.do?projectName=nofigures.brinero_diagram").contains("var projectVersion  = 0;"));

		DawnServer.mfINSTANCE.createProject("show.classdiagram_diagram", "org.evmemex.diagram.uml.class.diagram", 1);
		DawnServer.mfINSTANCE.initResource("show.classdiagram_diagram", CLASSDIAGRAM);
		// The attribute view becomes a Label of access right and name, added as a child of its
		// class's box, though in the XMI it sits inside a compartment view.
		page = get("showDiagram?projectName=show.classdiagram_diagram");
		assertTrue(page.contains("var v1a = new dawn.basic.Label(\"private name\");\nv1.addChild(v1a);"));
		assertTrue(page.contains("var v2 = new dawn.basic.Box(\"Konto\");"));
		assertTrue(page.contains("e1.setTarget(v2.portTop);"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void testShowDiagramOfAProjectThatAnotherProcessSaved() throws Exception {
		int berta = DawnServer.mfINSTANCE.createUser("berta", "pw");
		// A second DawnServerImpl creates and fills the project, and the web application's
		// showDiagram still reads it.
		DawnServerImpl rmiServer = new DawnServerImpl();
		rmiServer.createProject("other.brinero_diagram", EDITOR, 1);
		rmiServer.initResource("other.brinero_diagram", diagram(klasse("k1", "Auto", null), node("n1", "k1", 20)));
		assertTrue(get("showDiagram?projectName=other.brinero_diagram").contains("var n1 = new dawn.basic.Box(\"Auto\");"));
		loginAsAdmin();
		post("invite.do", "projectName=other.brinero_diagram&listRight=1&listRight=" + berta);
		// Counting after a HashSet removes duplicates checks that the invite did not store a
		// second project of the same name.
		int rows = 0;
		// the same row comes back once per member it joins, as the same object
		for (Project project : new HashSet<Project>(DBManager.getAll(Project.class))) {
			rows += project.getName().equals("other.brinero_diagram") ? 1 : 0;
		}
		assertEquals(1, rows);
		assertEquals(RoleFactory.ADMIN, new DawnServerImpl().getRoleInProject("other.brinero_diagram", 1));

		// a project without a diagram yet
		rmiServer.createProject("nodiagram.brinero_diagram", EDITOR, 1);
		// With no diagram stored, the page ends right after creating the workflow, with no figure
		// code.
		assertTrue(get("showDiagram?projectName=nodiagram.brinero_diagram").endsWith("var workflow  = new draw2d.Workflow(\"paintarea\");\n</script>\n</body>\n</html>\n"));
	}

	@Test
	public void testViewerPageFollowsTheVersion() throws Exception {
		DawnServer.mfINSTANCE.createProject("viewer.classdiagram_diagram", "org.evmemex.diagram.uml.class.diagram", 1);
		DawnServer.mfINSTANCE.initResource("viewer.classdiagram_diagram", CLASSDIAGRAM);
		// The viewer page loads the basic figure script, starts at version 0 and gives each figure
		// its view id.
		String page = get("diagram.do?projectName=viewer.classdiagram_diagram");
		assertTrue(page.contains("<SCRIPT src=\"javascript/figures/org.evmemex.dawn.basic/figures.js\"></SCRIPT>"));
		assertTrue(page.contains("var projectVersion  = 0;"));
		assertTrue(page.contains("v1.setId(\"v1\");"));
		assertTrue(page.contains("v1.addChild(v1a);"));
		assertEquals("0", get("getVersion?projectName=viewer.classdiagram_diagram"));

		// Each publish raises the version by one. getVersion returns it as plain text, and the
		// viewer page embeds it.
		DawnServer.mfINSTANCE.publish(CLASSDIAGRAM.replace("Konto", "Girokonto"), Collections.<String> emptySet(), "viewer.classdiagram_diagram");
		assertEquals("1", get("getVersion?projectName=viewer.classdiagram_diagram"));
		assertTrue(get("diagram.do?projectName=viewer.classdiagram_diagram").contains("var projectVersion  = 1;"));
	}

	@Test
	public void testMoveAndDeleteANodeThroughChangeDiagramServlet() throws Exception {
		DawnServer.mfINSTANCE.createProject("change.brinero_diagram", EDITOR, 1);
		DawnServer.mfINSTANCE.initResource("change.brinero_diagram", diagram(klasse("k1", "Auto", null) + klasse("k2", "Fahrzeug", null), node("n1", "k1", 20) + node("n2", "k2", 200) + edge("e1", "n1", "n2")));
		get("changeDiagram?projectName=change.brinero_diagram&operation=moveNode&id=n1&x=77&y=88");
		// moveNode stores x and y on the node's bounds element, n1B, as a new DawnServerImpl
		// reading the stored diagram shows.
		assertTrue(new DawnServerImpl().update("change.brinero_diagram").contains("xmi:id=\"n1B\" x=\"77\" y=\"88\""));
		get("changeDiagram?projectName=change.brinero_diagram&operation=deleteNode&id=n2");
		String stored = new DawnServerImpl().update("change.brinero_diagram");
		// Deleting n2 also removes the edge e1 that ends at it.
		assertFalse(stored.contains("\"n2\""));
		assertFalse(stored.contains("\"e1\""));
		// Starting from 0, the move and the delete each raised the version once.
		assertEquals("2", get("getVersion?projectName=change.brinero_diagram"));
	}

	@Test
	public void testTestServlets() throws Exception {
		// The test servlet echoes query parameters as name=value lines, and test2 returns a script
		// snippet.
		assertTrue(get("test?a=b").contains("a=b<br>"));
		assertTrue(get("test2").contains("{boo2: function (){alert("));
	}
}
