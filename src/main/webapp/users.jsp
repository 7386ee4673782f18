<%@ include file="header.jsp" %>
<% String projectName = request.getParameter("project") == null ? "_" : request.getParameter("project"); %>
<h2>Users<%= "_".equals(projectName) ? "" : " of " + projectName %></h2>
<table>
<logic:iterate id="entry" name="ShowUsersFormBean" property="users" scope="request">
<bean:define id="u" name="entry" property="value" type="de.mf.eclipse.plugins.dawn.server.projects.User"/>
<tr>
<td><a href="getUser.do?userID=<%= u.getId() %>"><bean:write name="u" property="username"/></a></td>
<td><bean:write name="u" property="email"/></td>
<td><a href="getUserProject.do?userID=<%= u.getId() %>&amp;projectname=<%= enc(projectName) %>">Role</a></td>
<logic:equal name="userRole" value="admin" scope="session"><td><a href="deleteUser.do?userID=<%= u.getId() %>">Delete</a></td></logic:equal>
</tr>
</logic:iterate>
</table>
<logic:equal name="userRole" value="admin" scope="session"><p><a href="createUser.jsp">Create a user</a></p></logic:equal>
</body>
</html>
