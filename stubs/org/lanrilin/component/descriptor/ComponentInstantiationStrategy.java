// Stands in for the LanriLin wiki.
package org.lanrilin.component.descriptor;

public enum ComponentInstantiationStrategy
{
    PER_LOOKUP
}
