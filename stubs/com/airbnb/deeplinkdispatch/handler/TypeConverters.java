// Stand-in for deeplinkdispatch's TypeConverters (not served): the converters a delegate may be
// given for typed deep link parameters. The app passes none, so it holds nothing.
package com.airbnb.deeplinkdispatch.handler;

public class TypeConverters {
}
