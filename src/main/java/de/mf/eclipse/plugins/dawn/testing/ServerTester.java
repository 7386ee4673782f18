/*
 * Connects through the RMI registry on localhost to the Dawn server and prints the canExecute
 * results for user 1 on an existing diagram file. It then creates a project and prints the same
 * three checks for that project. main makes each remote call in order, and a lookup or remote
 * failure is printed and ends the run, so the checks after it are skipped. Two helpers hold
 * matching XMI samples: a notation diagram whose node elements point into a model file, and that
 * model.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ServerTester {
	
	public static void main(String[] args){
		try {
			// An RMI registry must be running on localhost with the server bound under
			// DawnServerConfig.serverContextName, or the lookup fails and the error is printed.
			DawnRemoteConnectionRMI mfInstance
			= (DawnRemoteConnectionRMI)Naming.lookup("rmi://localhost/"+DawnServerConfig.serverContextName);
	
			// Checks insert, update and delete rights for user 1 on an existing file, and later on
			// a newly created project, so that the results can be compared.
			boolean b = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.INSERT);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.UPDATE);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.DELETE);
			System.out.println("CanExecute: "+ b);
			
			
			// The int returned here is only printed. The checks below find the new project by the
			// name string passed as the first argument, not by this number.
			int i = mfInstance.createProject("hendrik 4", "hans wurst", 1);
			System.out.println("created project "+ i);
			
			// These are the same three operations as above, now run against the project made by
			// the previous call, so createProject must run before them.
			b = mfInstance.canExecute("hendrik 4", 1, Operations.INSERT);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("hendrik 4", 1, Operations.UPDATE);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("hendrik 4", 1, Operations.DELETE);
			System.out.println("CanExecute: "+ b);
		} catch (RemoteException e) {
			// Each failure is only printed, and main returns normally.
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Two matching XMI sample documents: a notation diagram and the model its nodes point at.
	 */
	private static String gmfTestString(){
		// The diagram root holds four top-level nodes. Each node's element refers by href to
		// Klassen entries 0 to 3 of the model file, and the diagram's own element refers to that
		// file's root. Every node has a Bounds layout constraint, and some leave out attributes
		// such as y, width or height.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
				"<brinero:DawnDiagram xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:brinero=\"http://www.brinero.de\" xmi:id=\"_LMG1EZbMEd28HobpFiSkVw\" type=\"Dawn\" name=\"default2.brinero_diagram\" measurementUnit=\"Pixel\">\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_x7w6kZkuEd2tut_Nh9q4pA\" type=\"1001\">\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_x8WwcJkuEd2tut_Nh9q4pA\" type=\"4001\"/>\n" + 
				"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_x7w6kpkuEd2tut_Nh9q4pA\"/>\n" + 
				"<element xmi:type=\"brinero:Klasse\" href=\"default2.brinero#//@Klassen.0\"/>\n" + 
				"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_x7w6k5kuEd2tut_Nh9q4pA\" x=\"100\" y=\"150\"/>\n" + 
				"</children>\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_zXZyIJkuEd2tut_Nh9q4pA\" type=\"1001\">\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_zXZyI5kuEd2tut_Nh9q4pA\" type=\"4001\"/>\n" + 
				"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_zXZyIZkuEd2tut_Nh9q4pA\"/>\n" + 
				"<element xmi:type=\"brinero:Klasse\" href=\"default2.brinero#//@Klassen.1\"/>\n" + 
				"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_zXZyIpkuEd2tut_Nh9q4pA\" x=\"-115\" y=\"55\" width=\"79\" height=\"83\"/>\n" + 
				"</children>\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_zcUuYJkuEd2tut_Nh9q4pA\" type=\"1001\">\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_zcUuY5kuEd2tut_Nh9q4pA\" type=\"4001\"/>\n" + 
				"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_zcUuYZkuEd2tut_Nh9q4pA\"/>\n" + 
				"<element xmi:type=\"brinero:Klasse\" href=\"default2.brinero#//@Klassen.2\"/>\n" + 
				"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_zcUuYpkuEd2tut_Nh9q4pA\" x=\"-545\"/>\n" + 
				"</children>\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_JT--MJkvEd2tut_Nh9q4pA\" type=\"1001\">\n" + 
				"<children xmi:type=\"brinero:DawnNode\" xmi:id=\"_JT--M5kvEd2tut_Nh9q4pA\" type=\"4001\"/>\n" + 
				"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_JT--MZkvEd2tut_Nh9q4pA\"/>\n" + 
				"<element xmi:type=\"brinero:Klasse\" href=\"default2.brinero#//@Klassen.3\"/>\n" + 
				"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_JT--MpkvEd2tut_Nh9q4pA\" x=\"90\" y=\"285\"/>\n" + 
				"</children>\n" + 
				"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_LMG1EpbMEd28HobpFiSkVw\"/>\n" + 
				"<element xmi:type=\"brinero:UMLDiagram\" href=\"default2.brinero#/\"/>\n" + 
				"</brinero:DawnDiagram>\n" + 
				"";
	}
	private static String emfTestString(){
		// This is the model side of the sample: a UMLDiagram root with four Klassen, in the order
		// that the node hrefs index them from 0 to 3.
		return "<brinero:UMLDiagram xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:brinero=\"http://www.brinero.de\">\n" + 
				"<Klassen xmi:type=\"brinero:Klasse\" name=\"Anton\"/>\n" + 
				"<Klassen xmi:type=\"brinero:Klasse\" name=\"Bernd\"/>\n" + 
				"<Klassen xmi:type=\"brinero:Klasse\" name=\"Carla\"/>\n" + 
				"<Klassen xmi:type=\"brinero:Klasse\" name=\"dieter\"/>\n" + 
				"</brinero:UMLDiagram>\n" + 
				"";
	}
}
