// Stands in for the LanriLin wiki.
package org.lanrilin.rest;

public interface LanriLinRestComponent
{
}
