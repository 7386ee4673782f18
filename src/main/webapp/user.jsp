<%@ include file="header.jsp" %>
<bean:define id="u" name="showUserFormBean" property="user" scope="request" type="de.mf.eclipse.plugins.dawn.server.projects.User"/>
<h2>User <bean:write name="u" property="username"/></h2>
<p>Email: <bean:write name="u" property="email"/></p>
<h3>Projects</h3>
<table>
<logic:iterate id="p" name="showUserFormBean" property="myProjects" scope="request" type="de.mf.eclipse.plugins.dawn.server.projects.Project">
<tr><td><a href="getUserProject.do?userID=<%= u.getId() %>&amp;projectname=<%= enc(p.getName()) %>"><bean:write name="p" property="name"/></a></td>
<td><%= p.getUserRole(u).getName() %></td></tr>
</logic:iterate>
</table>
</body>
</html>
