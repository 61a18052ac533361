// Stand-in for the entry class of the separately shipped ad core (Config.PACKAGE_URI), which
// can't be had here. It only lets the core loader find the class; it does no ad work.
package com.ak.torch.game.engine;

public class Engine {
}
