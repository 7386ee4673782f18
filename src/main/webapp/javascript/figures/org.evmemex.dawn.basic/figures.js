/* The Dawn viewer's figures, drawn by draw2d: a box with a title, a label and a line. */

dawn.basic.Box = function(title) {
	draw2d.Figure.call(this);
	var label = new draw2d.Label(title);
	label.getHTMLElement().style.fontWeight = "bold";
	this.addChild(label);
};
dawn.basic.Box.prototype = Object.create(draw2d.Figure.prototype);

dawn.basic.Label = function(text) {
	draw2d.Label.call(this, text);
};
dawn.basic.Label.prototype = Object.create(draw2d.Label.prototype);

dawn.basic.Line = function() {
	draw2d.Connection.call(this);
};
dawn.basic.Line.prototype = Object.create(draw2d.Connection.prototype);
