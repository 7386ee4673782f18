<%@ include file="header.jsp" %>
<%@ taglib uri="/WEB-INF/dawn.tld" prefix="dawn" %>
<bean:define id="projectName" name="projectName" scope="session" type="java.lang.String"/>
<h2>Diagram of <bean:write name="projectName"/></h2>
<p>Drag a node to move it. <button onclick="deleteSelection()">Delete the selected node</button></p>
<script src="javascript/draw2d_0.9.14/with_namespace/single/draw2d.js"></script>
<dawn:webViewerJavaScriptIncludes projectName="<%= projectName %>"/>
<div id="paintarea" style="position:relative;width:3000px;height:3000px"></div>
<script type="text/javascript">
<dawn:webViewerJavaScript projectName="<%= projectName %>"/>
var project = "<%= enc(projectName) %>";

function get(url) {
	var request = new XMLHttpRequest();
	request.open("GET", url, false);
	request.send();
	return request.responseText;
}

function changeDiagram(query) {
	get("changeDiagram?projectName=" + project + "&" + query);
	location.reload();
}

draw2d.Figure.prototype.onDragend = function() {
	changeDiagram("operation=moveNode&id=" + encodeURIComponent(this.getId()) + "&x=" + this.getX() + "&y=" + this.getY());
};

function deleteSelection() {
	var figure = workflow.getCurrentSelection();
	if (figure != null) {
		changeDiagram("operation=deleteNode&id=" + encodeURIComponent(figure.getId()));
	}
}

// redraw when the diagram changed (a publish from a client, a change in another browser)
setInterval(function() {
	if (parseInt(get("getVersion?projectName=" + project)) != projectVersion) {
		location.reload();
	}
}, 2000);
</script>
</body>
</html>
