// Stands in for the LanriLin wiki: its REST layer and component manager.
package org.lanrilin.rest;

import com.lanrilin.scim.server.internal.repository.ScimGroupRepository;
import com.lanrilin.scim.server.internal.repository.ScimUserRepository;

import java.net.URI;

import org.apache.directory.scim.server.rest.ScimJacksonXmlBindJsonProvider;
import org.glassfish.hk2.utilities.binding.AbstractBinder;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

public class RestServer
{
    public static void main(String[] args)
    {
        JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:8080/rest"), new ResourceConfig()
            .packages("com.lanrilin", "org.apache.directory.scim.server.exception")
            .register(new ScimJacksonXmlBindJsonProvider()).register(new AbstractBinder()
            {
                @Override
                protected void configure()
                {
                    bind(new ScimUserRepository());
                    bind(new ScimGroupRepository());
                }
            }));
    }
}
