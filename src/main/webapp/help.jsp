<%@ include file="header.jsp" %>
<h2>Help</h2>
<p>Projects are created and joined from the Dawn diagram editor. Here you see your projects and their members,
invite other users to a project, and (as an administrator) manage users, their roles and the rights of each role.</p>
</body>
</html>
