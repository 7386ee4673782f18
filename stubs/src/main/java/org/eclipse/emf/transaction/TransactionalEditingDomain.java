/*
 * Stand-in for EMF Transaction's editing domain (its jar is served, but its domain runs only inside
 * Eclipse, see the README): an EMF editing domain with a command stack, a resource set and its
 * resources' read-only flags; changes are not wrapped in transactions.
 */
package org.eclipse.emf.transaction;

import java.util.HashMap;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public interface TransactionalEditingDomain extends EditingDomain {

	interface Factory {

		Factory INSTANCE = new Factory() {
			public TransactionalEditingDomain createEditingDomain() {
				return new Domain();
			}
		};

		TransactionalEditingDomain createEditingDomain();
	}

	class Domain extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

		Domain() {
			super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), new BasicCommandStack(), new ResourceSetImpl());
			setResourceToReadOnlyMap(new HashMap<Resource, Boolean>());
		}
	}
}
