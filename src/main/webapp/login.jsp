<%@ include file="header.jsp" %>
<logic:present parameter="failed"><p class="error"><bean:message key="error.login.failed"/></p></logic:present>
<logic:present parameter="nodb"><p class="error"><bean:message key="error.login.nodb"/> <a href="createDatabase.do">Create the database</a></p></logic:present>
<logic:present parameter="created"><p><bean:message key="message.database.created"/></p></logic:present>
<logic:present parameter="exists"><p class="error"><bean:message key="error.database.exists"/></p></logic:present>
<h2>Login</h2>
<html:form action="/login">
<html:hidden property="action" value="login"/>
<p>Name: <html:text property="name"/> <html:errors property="name"/></p>
<p>Password: <html:password property="pw"/> <html:errors property="pw"/></p>
<p><html:submit value="Login"/></p>
</html:form>
</body>
</html>
