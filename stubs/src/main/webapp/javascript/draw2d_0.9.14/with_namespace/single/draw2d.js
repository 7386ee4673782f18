/*
 * Stand-in for the draw2d 0.9.x JavaScript library (a renderer), which no registry serves. It has
 * only the members the Dawn viewer calls: a workflow in an element of the page, figures (absolutely
 * placed boxes that can be dragged and selected), labels, ports and connections (SVG lines).
 */
var draw2d = {};

draw2d.Workflow = function(id) {
	this.html = document.getElementById(id);
	this.svg = document.createElementNS("http://www.w3.org/2000/svg", "svg");
	this.svg.setAttribute("style", "position:absolute;left:0;top:0;width:100%;height:100%;pointer-events:none");
	this.html.appendChild(this.svg);
	this.connections = [];
	this.currentSelection = null;
};

draw2d.Workflow.prototype.addFigure = function(figure, x, y) {
	figure.workflow = this;
	if (figure instanceof draw2d.Connection) {
		this.connections.push(figure);
		this.svg.appendChild(figure.line);
	} else {
		figure.setPosition(x, y);
		this.html.appendChild(figure.getHTMLElement());
		this.makeDraggable(figure);
	}
	this.repaint();
};

draw2d.Workflow.prototype.makeDraggable = function(figure) {
	var workflow = this;
	figure.getHTMLElement().onmousedown = function(event) {
		workflow.setCurrentSelection(figure);
		var startX = event.clientX - figure.getX(), startY = event.clientY - figure.getY(), moved = false;
		document.onmousemove = function(event) {
			moved = true;
			figure.setPosition(event.clientX - startX, event.clientY - startY);
			workflow.repaint();
		};
		document.onmouseup = function() {
			document.onmousemove = null;
			document.onmouseup = null;
			if (moved) {
				figure.onDragend();
			}
		};
		return false;
	};
};

draw2d.Workflow.prototype.setCurrentSelection = function(figure) {
	if (this.currentSelection != null) {
		this.currentSelection.getHTMLElement().style.outline = "";
	}
	this.currentSelection = figure;
	figure.getHTMLElement().style.outline = "2px solid blue";
};

draw2d.Workflow.prototype.getCurrentSelection = function() {
	return this.currentSelection;
};

draw2d.Workflow.prototype.repaint = function() {
	for (var i = 0; i < this.connections.length; i++) {
		this.connections[i].paint();
	}
};

draw2d.Figure = function() {
	this.html = document.createElement("div");
	this.html.style.cssText = "position:absolute;border:1px solid black;background:white;padding:2px 6px;min-width:60px;min-height:20px;font:12px sans-serif;cursor:move";
	this.id = null;
	this.x = 0;
	this.y = 0;
	this.portTop = new draw2d.Port(this);
};

draw2d.Figure.prototype.getHTMLElement = function() {
	return this.html;
};

draw2d.Figure.prototype.setId = function(id) {
	this.id = id;
	this.html.id = id;
};

draw2d.Figure.prototype.getId = function() {
	return this.id;
};

/** A width or height below 1 (not set in the diagram) leaves the figure its natural size. */
draw2d.Figure.prototype.setDimension = function(width, height) {
	if (width > 0) {
		this.html.style.width = width + "px";
	}
	if (height > 0) {
		this.html.style.height = height + "px";
	}
};

draw2d.Figure.prototype.setPosition = function(x, y) {
	this.x = x;
	this.y = y;
	this.html.style.left = x + "px";
	this.html.style.top = y + "px";
};

draw2d.Figure.prototype.getX = function() {
	return this.x;
};

draw2d.Figure.prototype.getY = function() {
	return this.y;
};

/** Children are drawn inside the figure, one below the other. */
draw2d.Figure.prototype.addChild = function(child) {
	child.getHTMLElement().style.position = "static";
	child.getHTMLElement().style.border = "none";
	this.html.appendChild(child.getHTMLElement());
};

/** Called after the figure has been dragged to a new place. */
draw2d.Figure.prototype.onDragend = function() {
};

draw2d.Label = function(text) {
	draw2d.Figure.call(this);
	this.html.style.cssText = "font:12px sans-serif;white-space:nowrap";
	this.html.appendChild(document.createTextNode(text));
};
draw2d.Label.prototype = Object.create(draw2d.Figure.prototype);

/** The point a connection ends in: the middle of the top side of its figure. */
draw2d.Port = function(parent) {
	this.parent = parent;
};

draw2d.Port.prototype.getAbsoluteX = function() {
	return this.parent.getX() + this.parent.getHTMLElement().offsetWidth / 2;
};

draw2d.Port.prototype.getAbsoluteY = function() {
	return this.parent.getY();
};

draw2d.Connection = function() {
	this.line = document.createElementNS("http://www.w3.org/2000/svg", "line");
	this.line.setAttribute("stroke", "black");
	this.source = null;
	this.target = null;
};

draw2d.Connection.prototype.setSource = function(port) {
	this.source = port;
};

draw2d.Connection.prototype.setTarget = function(port) {
	this.target = port;
};

draw2d.Connection.prototype.paint = function() {
	if (this.source != null && this.target != null) {
		this.line.setAttribute("x1", this.source.getAbsoluteX());
		this.line.setAttribute("y1", this.source.getAbsoluteY());
		this.line.setAttribute("x2", this.target.getAbsoluteX());
		this.line.setAttribute("y2", this.target.getAbsoluteY());
	}
};
