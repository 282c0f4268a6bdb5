/*
 * Serves the SCIM user endpoints under /scim/v2/Users by implementing the UserResource protocol
 * interface and passing every request, with its arguments unchanged, to the shared logic in
 * AbstractScimResourceImpl. The base class works on ScimUser through the resource class and
 * repository this subclass supplies, so those two hooks decide which type and store every endpoint
 * below reads and writes.
 */
package com.lanrilin.scim.server.internal.resources;

import com.lanrilin.scim.server.internal.repository.ScimGroupRepository;
import com.lanrilin.scim.server.internal.repository.ScimUserRepository;

import jakarta.inject.Inject;
import jakarta.inject.Named;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Response;

import org.apache.directory.scim.protocol.UserResource;
import org.apache.directory.scim.protocol.adapter.FilterWrapper;
import org.apache.directory.scim.protocol.data.PatchRequest;
import org.apache.directory.scim.protocol.data.SearchRequest;
import org.apache.directory.scim.protocol.exception.ScimException;
import org.apache.directory.scim.spec.exception.ResourceException;
import org.apache.directory.scim.spec.filter.SortOrder;
import org.apache.directory.scim.spec.filter.attribute.AttributeReference;
import org.apache.directory.scim.spec.filter.attribute.AttributeReferenceListWrapper;
import org.apache.directory.scim.spec.resources.ScimUser;
import org.lanrilin.component.annotation.Component;
import org.lanrilin.component.annotation.InstantiationStrategy;
import org.lanrilin.component.descriptor.ComponentInstantiationStrategy;
import org.lanrilin.rest.LanriLinRestComponent;

/**
 * Registered as an LanriLin REST component so the JAX-RS resource is served through the wiki's REST
 * layer; PER_LOOKUP gives each lookup a fresh instance, so injected fields are never shared
 * between lookups.
 */
@Component
@Named("com.lanrilin.scim.server.internal.resources.UsersResourceImpl")
@InstantiationStrategy(ComponentInstantiationStrategy.PER_LOOKUP)
@Path(UsersResourceImpl.PATH)
public class UsersResourceImpl extends AbstractScimResourceImpl<ScimUser> implements LanriLinRestComponent, UserResource
{
    public static final String PATH = "/scim/v2/Users";

    /**
     * Injected into each fresh instance; getRepository hands it to the base class, which does the
     * storage work for all endpoints.
     */
    @Inject
    private ScimUserRepository userRepository;

    @Inject
    private ScimGroupRepository groupRepository;

    /**
     * Tells the generic base class which concrete resource type this endpoint handles.
     */
    @Override
    Class<ScimUser> getResourceClass()
    {
        return ScimUser.class;
    }

    /**
     * Returned with the narrower ScimUserRepository type, so callers of this class get the
     * user-specific repository.
     */
    @Override
    public ScimUserRepository getRepository()
    {
        return userRepository;
    }

    /**
     * Fetches one user by id; attributes and excludedAttributes narrow which attributes the
     * response carries.
     */
    @Override
    public Response getById(String id, AttributeReferenceListWrapper attributes,
            AttributeReferenceListWrapper excludedAttributes) throws ScimException, ResourceException
    {
        return super.getById(id, attributes, excludedAttributes);
    }

    /**
     * Filter, sort and paging values go through as received; startIndex and count are Integer
     * objects, so they may arrive as null.
     */
    @Override
    public Response query(AttributeReferenceListWrapper attributes, AttributeReferenceListWrapper excludedAttributes,
            FilterWrapper filter, AttributeReference sortBy, SortOrder sortOrder, Integer startIndex, Integer count)
            throws ScimException, ResourceException
    {
        return super.query(attributes, excludedAttributes, filter, sortBy, sortOrder, startIndex, count);
    }

    /**
     * Stores a new user and answers with the created resource, shaped by the same attribute
     * selection as reads.
     */
    @Override
    public Response create(ScimUser resource, AttributeReferenceListWrapper attributes,
            AttributeReferenceListWrapper excludedAttributes) throws ScimException, ResourceException
    {
        return super.create(resource, attributes, excludedAttributes);
    }

    /**
     * Answers a search request carried in a request body rather than in query parameters.
     */
    @Override
    public Response find(SearchRequest request) throws ScimException, ResourceException
    {
        return super.find(request);
    }

    /**
     * Replaces the stored user identified by id with the given resource.
     */
    @Override
    public Response update(ScimUser resource, String id, AttributeReferenceListWrapper attributes,
            AttributeReferenceListWrapper excludedAttributes) throws ScimException, ResourceException
    {
        return super.update(resource, id, attributes, excludedAttributes);
    }

    /**
     * Applies the patch operations to the user identified by id.
     */
    @Override
    public Response patch(PatchRequest patchRequest, String id, AttributeReferenceListWrapper attributes,
            AttributeReferenceListWrapper excludedAttributes) throws ScimException, ResourceException
    {
        return super.patch(patchRequest, id, attributes, excludedAttributes);
    }

    /**
     * Removes the user identified by id.
     */
    @Override
    public Response delete(String id) throws ScimException, ResourceException
    {
        return super.delete(id);
    }
}
