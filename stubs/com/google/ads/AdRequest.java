// Stand-in for the older Google AdMob SDK's AdRequest (outside SDK): an empty request.
package com.google.ads;

public class AdRequest {
}
