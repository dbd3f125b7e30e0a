// Stand-in for Unity Ads' ads error handler (IAdsErrorHandler; R8 name c_2, the library is not
// served): handed to the SCAR adapter and passed on to its ad loaders.
package com.unity3d.scar.adapter.common;

public interface c_2 {
}
