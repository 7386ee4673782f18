<%@ page contentType="text/html; charset=UTF-8" import="de.mf.eclipse.plugins.dawn.server.projects.*" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%!
	String tab(HttpSession session, String tab, String link, String label) {
		String a = "<a href=\"" + link + "\">" + label + "</a>";
		return tab.equals(session.getAttribute("currentTab")) ? "<b>" + a + "</b>" : a;
	}

	String enc(String s) throws java.io.UnsupportedEncodingException {
		return java.net.URLEncoder.encode(s, "UTF-8");
	}
%>
<html>
<head><title>Dawn Server</title></head>
<body>
<h1>Dawn Server</h1>
<logic:present name="user" scope="session">
<p id="tabs">
<%= tab(session, "home", "home.do", "Home") %> |
<%= tab(session, "myprojects", "getMyProjects.do", "My projects") %> |
<logic:equal name="userRole" value="admin" scope="session">
<%= tab(session, "projects", "getProjects.do", "All projects") %> |
<%= tab(session, "users", "getUsers.do?project=_", "Users") %> |
<%= tab(session, "roles", "getRoles.do?project=_", "Roles") %> |
</logic:equal>
<%= tab(session, "help", "help.do", "Help") %> |
<a href="logout.do">Logout (<bean:write name="user" property="username" scope="session"/>)</a>
</p>
</logic:present>
