<%@ include file="header.jsp" %>
<h2>Members of <bean:write name="projectFormBean" property="project.name" scope="session"/></h2>
<form action="invite.do" method="post">
<input type="hidden" name="projectName" value="<bean:write name="projectFormBean" property="project.name" scope="session"/>">
<logic:iterate id="u" name="allUsersFromProject" property="objects" scope="session" type="de.mf.eclipse.plugins.dawn.server.projects.User">
<label><input type="checkbox" name="listRight" value="<%= u.getId() %>" checked> <bean:write name="u" property="username"/></label><br>
</logic:iterate>
<logic:iterate id="u" name="users" property="objects" scope="session" type="de.mf.eclipse.plugins.dawn.server.projects.User">
<label><input type="checkbox" name="listRight" value="<%= u.getId() %>"> <bean:write name="u" property="username"/></label><br>
</logic:iterate>
<p><input type="submit" value="Save"></p>
</form>
</body>
</html>
