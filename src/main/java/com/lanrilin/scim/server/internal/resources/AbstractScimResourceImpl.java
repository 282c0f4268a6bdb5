/*
 * Base for JAX-RS resources that each serve one SCIM resource type through SCIMple, with a fresh
 * schema registry that holds only the subclass's resource class.
 */
package com.lanrilin.scim.server.internal.resources;

import java.util.List;

import org.apache.directory.scim.core.schema.SchemaRegistry;
import org.apache.directory.scim.server.rest.BaseResourceTypeResourceImpl;
import org.apache.directory.scim.spec.resources.ScimResource;

/**
 * Serves the SCIM operations of one resource type through SCIMple.
 */
public abstract class AbstractScimResourceImpl<T extends ScimResource> extends BaseResourceTypeResourceImpl<T>
{
    AbstractScimResourceImpl()
    {
        this(new SchemaRegistry());
    }

    private AbstractScimResourceImpl(SchemaRegistry schemaRegistry)
    {
        super(schemaRegistry, null, null);
        // This runs during construction, before subclass fields are set, so getResourceClass must
        // not depend on them.
        schemaRegistry.addSchema(getResourceClass(), List.of());
    }

    abstract Class<T> getResourceClass();
}
