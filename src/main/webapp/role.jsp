<%@ include file="header.jsp" %>
<bean:define id="role" name="role" scope="session" type="de.mf.eclipse.plugins.dawn.server.projects.Role"/>
<h2>Operations of the role <bean:write name="role" property="name"/></h2>
<html:form action="/changeOperations">
<logic:iterate id="item" name="configureRoleFormBean" property="items" type="java.lang.String">
<p><label><html:multibox property="selectedItems"><bean:write name="item"/></html:multibox> <%= role.getName(Integer.parseInt(item)) %></label></p>
</logic:iterate>
<p><html:submit value="Save"/></p>
</html:form>
</body>
</html>
