/*
 * Stores SCIM users in a concurrent in-memory map and answers SCIMple's repository calls from it.
 * Create gives each user a new random UUID as its id. Update, patch and delete look the id up
 * first and fail with 404 when no user has it. Patch applies its operations to the stored user,
 * using this class's own schema registry, and then saves the result through update. Find filters
 * every stored user against the registered user schema and then cuts out the requested page.
 */
package com.lanrilin.scim.server.internal.repository;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import jakarta.inject.Singleton;

import org.apache.directory.scim.core.repository.DefaultPatchHandler;
import org.apache.directory.scim.core.repository.Repository;
import org.apache.directory.scim.core.schema.SchemaRegistry;
import org.apache.directory.scim.spec.exception.ResourceException;
import org.apache.directory.scim.spec.filter.Filter;
import org.apache.directory.scim.spec.filter.FilterExpressions;
import org.apache.directory.scim.spec.filter.FilterResponse;
import org.apache.directory.scim.spec.filter.PageRequest;
import org.apache.directory.scim.spec.filter.SortRequest;
import org.apache.directory.scim.spec.filter.attribute.AttributeReference;
import org.apache.directory.scim.spec.patch.PatchOperation;
import org.apache.directory.scim.spec.resources.ScimUser;
import org.lanrilin.component.annotation.Component;

/**
 * Keeps the SCIM users in memory, by id.
 */
@Component
@Singleton
public class ScimUserRepository implements Repository<ScimUser>
{
    private final Map<String, ScimUser> users = new ConcurrentHashMap<>();

    private final SchemaRegistry schemaRegistry = new SchemaRegistry();

    public ScimUserRepository()
    {
        // Registers the user schema, with no extensions, so that find and the patch handler can
        // resolve user attributes.
        schemaRegistry.addSchema(ScimUser.class, List.of());
    }

    @Override
    public Class<ScimUser> getResourceClass()
    {
        return ScimUser.class;
    }

    @Override
    public ScimUser create(ScimUser resource)
    {
        // Any id sent by the client is replaced, so only the server chooses ids.
        resource.setId(UUID.randomUUID().toString());
        users.put(resource.getId(), resource);
        return resource;
    }

    @Override
    public ScimUser update(String id, String version, ScimUser resource, Set<AttributeReference> includedAttributes,
            Set<AttributeReference> excludedAttributes) throws ResourceException
    {
        existing(id);
        // The user is stored under the id from the request, whatever id its body carries.
        resource.setId(id);
        users.put(id, resource);
        return resource;
    }

    @Override
    public ScimUser patch(String id, String version, List<PatchOperation> patchOperations,
            Set<AttributeReference> includedAttributes, Set<AttributeReference> excludedAttributes)
            throws ResourceException
    {
        ScimUser patched = new DefaultPatchHandler(schemaRegistry).apply(existing(id), patchOperations);
        // Going through update stores the patched user under the same id.
        return update(id, version, patched, includedAttributes, excludedAttributes);
    }

    @Override
    public ScimUser get(String id)
    {
        // An unknown id gives null here, not the 404 that existing throws.
        return users.get(id);
    }

    @Override
    public FilterResponse<ScimUser> find(Filter filter, PageRequest pageRequest, SortRequest sortRequest)
    {
        List<ScimUser> matches = users.values().stream()
            .filter(FilterExpressions.inMemory(filter, schemaRegistry.getSchema(ScimUser.SCHEMA_URI))).toList();
        // SCIM start indexes count from 1. For example, startIndex 11 with count 5 skips 10
        // matches and returns the next 5.
        int skip = pageRequest.getStartIndex() == null ? 0 : pageRequest.getStartIndex() - 1;
        int limit = pageRequest.getCount() == null ? matches.size() : pageRequest.getCount();
        // The total passed on is the number of all matches, not the size of the page.
        return new FilterResponse<>(matches.stream().skip(skip).limit(limit).toList(), pageRequest, matches.size());
    }

    @Override
    public void delete(String id) throws ResourceException
    {
        existing(id);
        users.remove(id);
    }

    private ScimUser existing(String id) throws ResourceException
    {
        return Optional.ofNullable(users.get(id)).orElseThrow(() -> new ResourceException(404, "User not found"));
    }
}
