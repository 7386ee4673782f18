<%@ include file="header.jsp" %>
<h2>Roles of <logic:present name="project" scope="session"><bean:write name="project" property="name" scope="session"/></logic:present><logic:notPresent name="project" scope="session">Dawn</logic:notPresent></h2>
<table>
<logic:iterate id="role" name="myRoles" property="objects" scope="session" type="de.mf.eclipse.plugins.dawn.server.projects.Role">
<tr><td><a href="configureRoles.do?roleId=<%= role.getRoleId() %>"><bean:write name="role" property="name"/></a></td></tr>
</logic:iterate>
</table>
</body>
</html>
