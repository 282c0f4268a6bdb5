// Stands in for the LanriLin wiki.
package org.lanrilin.component.annotation;

public @interface Component
{
}
