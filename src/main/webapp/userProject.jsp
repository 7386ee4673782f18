<%@ include file="header.jsp" %>
<bean:define id="form" name="userProjectFormBean" scope="request" type="de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.UserProjectFormBean"/>
<% String projectName = form.getProject().getName(); Role userRole = form.getUserRole(); %>
<h2>Role of <bean:write name="form" property="user.username"/> in <%= "_".equals(projectName) ? "Dawn" : projectName %></h2>
<p>Role: <span id="role"><%= userRole == null ? "none" : userRole.getName() %></span></p>
<form action="changeUserRole.do" method="post">
<input type="hidden" name="userId" value="<%= form.getUser().getId() %>">
<input type="hidden" name="userID" value="<%= form.getUser().getId() %>">
<input type="hidden" name="projectName" value="<%= projectName %>">
<input type="hidden" name="projectname" value="<%= projectName %>">
<select name="role">
<logic:iterate id="r" name="form" property="projectRoles" type="de.mf.eclipse.plugins.dawn.server.projects.Role">
<option value="<%= r.getRoleId() %>"<%= userRole != null && userRole.getRoleId() == r.getRoleId() ? " selected" : "" %>><bean:write name="r" property="name"/></option>
</logic:iterate>
</select>
<input type="submit" value="Change">
</form>
</body>
</html>
