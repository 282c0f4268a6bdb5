package com.lanrilin.scim.server.internal.repository;

import jakarta.inject.Singleton;

import org.lanrilin.component.annotation.Component;

/**
 * Keeps the SCIM groups.
 */
@Component
@Singleton
public class ScimGroupRepository
{
}
