<%@ include file="header.jsp" %>
<h2>Create a user</h2>
<html:form action="/createUser">
<p>Name: <html:text property="userName"/> <html:errors property="userName"/></p>
<p>Password: <html:password property="password"/> <html:errors property="password"/></p>
<p>Password again: <html:password property="password2"/> <html:errors property="password2"/></p>
<p>Email: <html:text property="email"/> <html:errors property="email"/></p>
<p><html:submit value="Create"/></p>
</html:form>
</body>
</html>
