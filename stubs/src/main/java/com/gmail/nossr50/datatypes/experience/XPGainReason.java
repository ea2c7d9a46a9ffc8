// Stand-in for the mcMMO reasons of an XP gain.
package com.gmail.nossr50.datatypes.experience;

public enum XPGainReason {
    PVP, PVE, VAMPIRISM, SHARED_PVP, SHARED_PVE, COMMAND, UNKNOWN
}
