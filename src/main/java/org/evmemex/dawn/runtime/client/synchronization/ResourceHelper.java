package org.evmemex.dawn.runtime.client.synchronization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.EcoreUtil.Copier;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

/**
 * Works on diagram resources as the server and the clients exchange them: XMI strings in which
 * every view and semantic element keeps its xmi:id. Views of one diagram in two resources are
 * the same view when their xmi:ids are equal; copies made here keep the ids.
 */
public class ResourceHelper {

	private static Logger logger = Logger.getLogger(ResourceHelper.class);

	private static int resourceCounter = 0;

	/**
	 * Parses an XMI string into a new resource of the given resource set.
	 */
	public static Resource loadFromXML(String xml, ResourceSet resourceSet) throws IOException {
		XMLResource resource = new XMIResourceImpl(URI.createURI("dawn" + (resourceCounter++) + ".xmi"));
		resourceSet.getResources().add(resource);
		resource.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		return resource;
	}

	/**
	 * Loads the file into a resource of the given resource set, with the file's URI.
	 */
	public static Resource loadFromFile(String path, ResourceSet resourceSet) throws IOException {
		Resource resource = new XMIResourceImpl(URI.createFileURI(path));
		resourceSet.getResources().add(resource);
		resource.load(null);
		return resource;
	}

	/**
	 * Reads the file's text and parses it as loadFromXML does.
	 */
	public static Resource loadResourceFromFileString(String path, ResourceSet resourceSet) throws IOException {
		return loadFromXML(readFromFile(path), resourceSet);
	}

	public static String saveToXML(XMLResource resource) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
		return out.toString("UTF-8");
	}

	/**
	 * A new resource of the resource set with the empty diagram of the add-on of the plug-in.
	 */
	public static Resource createEmptyResource(ResourceSet resourceSet, String pluginId) {
		Resource resource = DawnExtensionService.mfInstance.createDawnResourceSetHelperFactory(pluginId).createEmptyResource();
		resourceSet.getResources().add(resource);
		return resource;
	}

	public static String readFromFile(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	public static void writeToFile(String path, String content) throws IOException {
		Files.write(Paths.get(path), content.getBytes("UTF-8"));
	}

	/**
	 * Gives the second object and its contents the xmi:ids of the first and its contents (the
	 * same structure).
	 */
	public static void copyXmiIds(EObject from, EObject to) {
		setXmiId(to, getXmiId(from));
		Iterator<EObject> target = to.eAllContents();
		for (Iterator<EObject> source = from.eAllContents(); source.hasNext() && target.hasNext();) {
			setXmiId(target.next(), getXmiId(source.next()));
		}
	}

	/**
	 * @return the editor's edit part of the view, or null
	 */
	public static EditPart findEditPart(View view, DiagramDocumentEditor editor) {
		return (EditPart) editor.getDiagramGraphicalViewer().getEditPartRegistry().get(view);
	}

	/**
	 * @return the editor's edit part of the view with the view's xmi:id, or null
	 */
	public static EditPart findEditPartByXMIId(View view, DiagramDocumentEditor editor) {
		XMLResource resource = (XMLResource) editor.getDiagramEditPart().getDiagramView().eResource();
		EObject same = getSameEObjectFromOtherResource(view, resource);
		return same instanceof View ? findEditPart((View) same, editor) : null;
	}

	/**
	 * @return the first diagram among the resource's roots, or null
	 */
	public static Diagram getDiagramFromResource(Resource resource) {
		for (EObject obj : resource.getContents()) {
			if (obj instanceof Diagram) {
				return (Diagram) obj;
			}
		}
		return null;
	}

	/**
	 * One line per object of the resource: its xmi:id and the object.
	 */
	public static String resourceToString(Resource resource) {
		StringBuilder ret = new StringBuilder();
		for (Iterator<EObject> it = resource.getAllContents(); it.hasNext();) {
			EObject obj = it.next();
			ret.append(getXmiId(obj)).append(" ").append(obj).append("\n");
		}
		return ret.toString();
	}

	public static void printResource(Resource resource) {
		System.out.println(resourceToString(resource));
	}

	/**
	 * @return the xmi:id of the object in its resource (the fragment for a proxy), or null
	 */
	public static String getXmiId(EObject eObject) {
		if (eObject.eIsProxy()) {
			return ((InternalEObject) eObject).eProxyURI().fragment();
		}
		Resource resource = eObject.eResource();
		return resource instanceof XMLResource ? ((XMLResource) resource).getID(eObject) : null;
	}

	public static void setXmiId(EObject eObject, String id) {
		((XMLResource) eObject.eResource()).setID(eObject, id);
	}

	/**
	 * @return the object of the resource with the same xmi:id, or null
	 */
	public static EObject getSameEObjectFromOtherResource(EObject eObject, XMLResource resource) {
		String id = getXmiId(eObject);
		return id == null ? null : resource.getEObject(id);
	}

	public static boolean isObjectInResource(XMLResource resource, EObject eObject) {
		return getSameEObjectFromOtherResource(eObject, resource) != null;
	}

	/**
	 * Compares two copies of a view: its attributes, its own contents (styles, layout, bendpoints,
	 * anchors), what it refers to (by xmi:id) and the attributes and references of its semantic
	 * element. Child views are views of their own and are not compared.
	 * 
	 * @return true if both are there and differ (a missing copy, e.g. of a view deleted meanwhile,
	 *         has nothing to differ in)
	 */
	public static boolean objectsHaveChanged(Object first, Object second) {
		if (!(first instanceof EObject) || !(second instanceof EObject)) {
			return false;
		}
		return !sameState((EObject) first, (EObject) second, true);
	}

	private static boolean sameState(EObject first, EObject second, boolean contents) {
		if (first.eClass() != second.eClass()) {
			return false;
		}
		for (EStructuralFeature feature : first.eClass().getEAllStructuralFeatures()) {
			if (feature.isDerived() || feature.isTransient() || isViewFeature(feature)) {
				continue;
			}
			if (first.eIsSet(feature) != second.eIsSet(feature)) {
				return false;
			}
			List<Object> firstValues = values(first, feature);
			List<Object> secondValues = values(second, feature);
			if (firstValues.size() != secondValues.size()) {
				return false;
			}
			for (int i = 0; i < firstValues.size(); i++) {
				Object a = firstValues.get(i);
				Object b = secondValues.get(i);
				if (feature instanceof EAttribute) {
					EDataType type = ((EAttribute) feature).getEAttributeType();
					if (!String.valueOf(a == null ? null : EcoreUtil.convertToString(type, a)).equals(String.valueOf(b == null ? null : EcoreUtil.convertToString(type, b)))) {
						return false;
					}
				} else if (((EReference) feature).isContainment()) {
					if (contents && (a == null ? b != null : b == null || !sameState((EObject) a, (EObject) b, true))) {
						return false;
					}
				} else if (a == null ? b != null : b == null || !String.valueOf(getXmiId((EObject) a)).equals(getXmiId((EObject) b))) {
					return false;
				}
			}
		}
		// a view without an element of its own shows its parent's, which the parent compares
		if (first instanceof View && ((View) first).isSetElement() && ((View) first).getElement() != null && ((View) second).getElement() != null) {
			return sameState(((View) first).getElement(), ((View) second).getElement(), false);
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> values(EObject eObject, EStructuralFeature feature) {
		if (!feature.isMany()) {
			return Collections.singletonList(eObject.eGet(feature, false));
		}
		Object value = eObject.eGet(feature, false);
		return value instanceof InternalEList ? ((InternalEList<Object>) value).basicList() : (List<Object>) value;
	}

	/**
	 * The child views and edges of a view, which stand on their own.
	 */
	private static boolean isViewFeature(EStructuralFeature feature) {
		return feature instanceof EReference && ((EReference) feature).isContainment()
				&& View.class.isAssignableFrom(feature.getEType().getInstanceClass());
	}

	/**
	 * Adds a copy of the view (with its child views) to the diagram of the resource: under the
	 * view with the same xmi:id as its parent, else at the top of the diagram. Semantic elements
	 * the resource lacks are copied along into their container there, or into the diagram's
	 * semantic root. The objects of the resource get the references their originals have to the
	 * originals of the copies (views and elements added one after the other keep the references
	 * among them). The original stays where it is.
	 */
	public static void addViewToResource(XMLResource resource, View view) {
		Diagram diagram = getDiagramFromResource(resource);
		Copier copier = new Copier();
		View copy = (View) copier.copy(view);
		for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), false); it.hasNext();) {
			EObject obj = it.next();
			if (obj instanceof View) {
				addElementToResource(resource, diagram, ((View) obj).getElement(), copier);
			}
		}
		if (copy instanceof Edge) {
			diagram.insertEdge((Edge) copy);
		} else {
			EObject parent = view.eContainer() instanceof View ? getSameEObjectFromOtherResource(view.eContainer(), resource) : null;
			(parent instanceof View ? (View) parent : diagram).insertChild(copy);
		}
		copyReferences(resource, copier);
		for (Map.Entry<EObject, EObject> entry : copier.entrySet()) {
			for (EStructuralFeature.Setting setting : EcoreUtil.UsageCrossReferencer.find(entry.getKey(), view.eResource())) {
				EObject holder = copier.containsKey(setting.getEObject()) ? null : getSameEObjectFromOtherResource(setting.getEObject(), resource);
				EReference reference = (EReference) setting.getEStructuralFeature();
				if (holder != null && reference.isChangeable() && !reference.isDerived() && !reference.isTransient() && !values(holder, reference).contains(entry.getValue())) {
					addValue(holder, reference, entry.getValue());
				}
			}
		}
	}

	private static void addElementToResource(XMLResource resource, Diagram diagram, EObject element, Copier copier) {
		if (element == null || copier.containsKey(element) || isObjectInResource(resource, element)) {
			return;
		}
		EObject copy = copier.copy(element);
		EReference feature = element.eContainmentFeature();
		EObject container = element.eContainer() == null ? null : getSameEObjectFromOtherResource(element.eContainer(), resource);
		if (container == null && feature != null && diagram != null && diagram.getElement() != null
				&& diagram.getElement().eClass().getEAllStructuralFeatures().contains(feature)) {
			container = diagram.getElement();
		}
		if (container == null) {
			resource.getContents().add(copy);
		} else {
			addValue(container, feature, copy);
		}
	}

	@SuppressWarnings("unchecked")
	private static void addValue(EObject container, EStructuralFeature feature, EObject value) {
		if (feature.isMany()) {
			((List<EObject>) container.eGet(feature)).add(value);
		} else {
			container.eSet(feature, value);
		}
	}

	/**
	 * Sets the references of the copies: to the other copies, else to the objects of the
	 * resource with the same xmi:ids (an object the resource lacks is left out). Gives each copy
	 * the xmi:id of its original.
	 */
	private static void copyReferences(XMLResource resource, Copier copier) {
		for (Map.Entry<EObject, EObject> entry : copier.entrySet()) {
			EObject original = entry.getKey();
			EObject copy = entry.getValue();
			copyReferences(original, copy, resource, copier);
			String id = getXmiId(original);
			if (id != null) {
				resource.setID(copy, id);
			}
		}
	}

	private static void copyReferences(EObject original, EObject copy, XMLResource resource, Copier copier) {
		for (EReference reference : original.eClass().getEAllReferences()) {
			if (reference.isContainment() || reference.isContainer() || reference.isDerived() || reference.isTransient() || !reference.isChangeable()) {
				continue;
			}
			if (!original.eIsSet(reference)) {
				copy.eUnset(reference);
				continue;
			}
			List<EObject> targets = new ArrayList<EObject>();
			for (Object value : values(original, reference)) {
				EObject target = value == null ? null : copier.get(value);
				if (target == null && value != null) {
					target = getSameEObjectFromOtherResource((EObject) value, resource);
				}
				if (target != null && !targets.contains(target)) {
					targets.add(target);
				}
			}
			if (reference.isMany()) {
				copy.eSet(reference, targets);
			} else {
				copy.eSet(reference, targets.isEmpty() ? null : targets.get(0));
			}
		}
	}

	/**
	 * Gives the view the state of the new view: its attributes, its own contents (copied), its
	 * references and the attributes and references of its semantic element. Its child views stay.
	 */
	public static void changeViewInResource(EObject oldObject, View newView) {
		View oldView = (View) oldObject;
		XMLResource resource = (XMLResource) oldView.eResource();
		Copier copier = new Copier();
		addElementToResource(resource, getDiagramFromResource(resource), newView.getElement(), copier);
		for (EStructuralFeature feature : oldView.eClass().getEAllStructuralFeatures()) {
			if (feature.isDerived() || feature.isTransient() || !feature.isChangeable() || isViewFeature(feature)) {
				continue;
			}
			if (!newView.eIsSet(feature)) {
				oldView.eUnset(feature);
			} else if (feature instanceof EAttribute) {
				oldView.eSet(feature, newView.eGet(feature));
			} else if (((EReference) feature).isContainment()) {
				oldView.eSet(feature, feature.isMany() ? copier.copyAll((List<?>) newView.eGet(feature)) : copier.copy((EObject) newView.eGet(feature)));
			}
		}
		copyReferences(newView, oldView, resource, copier);
		EObject element = newView.getElement() == null ? null : getSameEObjectFromOtherResource(newView.getElement(), resource);
		if (element != null && !copier.containsKey(newView.getElement())) {
			for (EAttribute attribute : element.eClass().getEAllAttributes()) {
				if (!attribute.isDerived() && !attribute.isTransient() && attribute.isChangeable()) {
					element.eSet(attribute, newView.getElement().eGet(attribute));
				}
			}
			copyReferences(newView.getElement(), element, resource, copier);
		}
		copyReferences(resource, copier);
	}

	/**
	 * Removes the view, its child views, the edges attached to them and the semantic elements no
	 * other view of the resource shows.
	 */
	public static void deleteViewInResource(XMLResource resource, EObject view) {
		List<Edge> edges = new ArrayList<Edge>();
		for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), false); it.hasNext();) {
			EObject obj = it.next();
			if (obj instanceof View) {
				edges.addAll(((View) obj).getSourceEdges());
				edges.addAll(((View) obj).getTargetEdges());
			}
		}
		for (Edge edge : edges) {
			if (edge != view && edge.eResource() == resource) {
				removeView(resource, edge);
			}
		}
		removeView(resource, (View) view);
	}

	private static void removeView(XMLResource resource, View view) {
		List<EObject> elements = new ArrayList<EObject>();
		for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), false); it.hasNext();) {
			EObject obj = it.next();
			if (obj instanceof View && ((View) obj).getElement() != null) {
				elements.add(((View) obj).getElement());
			}
		}
		if (view instanceof Edge) {
			((Edge) view).setSource(null);
			((Edge) view).setTarget(null);
		}
		EcoreUtil.remove(view);
		Diagram diagram = getDiagramFromResource(resource);
		for (Iterator<EObject> it = resource.getAllContents(); it.hasNext();) {
			EObject obj = it.next();
			if (obj instanceof View) {
				elements.removeAll(Collections.singleton(((View) obj).getElement()));
			}
		}
		for (EObject element : elements) {
			if (element.eResource() == resource && (diagram == null || element != diagram.getElement())) {
				EcoreUtil.delete(element, true);
			}
		}
		logger.info("Removed " + view);
	}
}
