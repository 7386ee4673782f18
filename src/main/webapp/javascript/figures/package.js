/* The namespace of the Dawn viewer's figures */
var dawn = {
	basic : {}
};
