<%@ include file="header.jsp" %>
<h2>Diagram of <bean:write name="projectName" scope="session"/></h2>
</body>
</html>
