<%@ include file="header.jsp" %>
<h2><logic:equal name="currentTab" value="projects" scope="session">All projects</logic:equal><logic:notEqual name="currentTab" value="projects" scope="session">My projects</logic:notEqual></h2>
<table>
<logic:iterate id="project" name="myProjects" property="objects" scope="session" type="de.mf.eclipse.plugins.dawn.server.projects.Project">
<tr>
<td><a href="getProject.do?projectname=<%= enc(project.getName()) %>"><bean:write name="project" property="name"/></a></td>
<td><bean:write name="project" property="editorID"/></td>
<logic:equal name="userRole" value="admin" scope="session"><td><a href="deleteProject.do?projectname=<%= enc(project.getName()) %>">Delete</a></td></logic:equal>
</tr>
</logic:iterate>
</table>
</body>
</html>
