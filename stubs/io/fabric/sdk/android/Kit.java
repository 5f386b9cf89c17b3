// Stand-in for Fabric's Kit (outside SDK): the base of what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
