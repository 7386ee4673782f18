<%@ include file="header.jsp" %>
<bean:define id="project" name="projectFormBean" property="project" scope="session" type="de.mf.eclipse.plugins.dawn.server.projects.Project"/>
<h2>Project <bean:write name="project" property="name"/></h2>
<p>Editor: <bean:write name="project" property="editorID"/></p>
<h3>Members</h3>
<table>
<logic:iterate id="member" name="project" property="users">
<bean:define id="u" name="member" property="value" type="de.mf.eclipse.plugins.dawn.server.projects.User"/>
<tr><td><a href="getUserProject.do?userID=<%= u.getId() %>&amp;projectname=<%= enc(project.getName()) %>"><bean:write name="u" property="username"/></a></td></tr>
</logic:iterate>
</table>
<p>
<a href="inviteOthers.do">Invite users</a> |
<a href="getUsers.do?project=<%= enc(project.getName()) %>">Users</a> |
<a href="getRoles.do?project=<%= enc(project.getName()) %>">Roles</a> |
<a href="diagram.do?projectName=<%= enc(project.getName()) %>">Diagram</a>
<logic:equal name="userRole" value="admin" scope="session">| <a href="deleteProject.do?projectname=<%= enc(project.getName()) %>">Delete</a></logic:equal>
</p>
</body>
</html>
