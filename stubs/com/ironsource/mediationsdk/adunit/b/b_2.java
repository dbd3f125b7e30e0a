// Stand-in for an ironSource ad-unit event key (R8 name b_2; the SDK is not served): only used as
// a map key.
package com.ironsource.mediationsdk.adunit.b;

public class b_2 {
}
