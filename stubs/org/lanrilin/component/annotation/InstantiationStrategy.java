// Stands in for the LanriLin wiki.
package org.lanrilin.component.annotation;

import org.lanrilin.component.descriptor.ComponentInstantiationStrategy;

public @interface InstantiationStrategy
{
    ComponentInstantiationStrategy value();
}
