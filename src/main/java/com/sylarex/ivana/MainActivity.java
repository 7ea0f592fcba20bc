/*
 * Supplies an activity that inherits all behavior unchanged from Capacitor's BridgeActivity,
 * adding nothing.
 */
package com.sylarex.ivana;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
