/*
 * Listener type the rewarded-video loader stores; it declares no methods.
 */
package com.ak.torch.game.common.listeners;

public interface RwdVdAdListener {
}
