// Stand-in for PageIndicatorView (not served by any registry): the indicator's drawing parameters, under the shortened name unnamed.PaintHolder uses as a type.
package com.rd.draw.data;

public final class a_2 {
}
