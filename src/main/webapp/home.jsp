<%@ include file="header.jsp" %>
<h2>Home</h2>
<p>Welcome, <bean:write name="user" property="username" scope="session"/>. Your projects are under "My projects".</p>
</body>
</html>
