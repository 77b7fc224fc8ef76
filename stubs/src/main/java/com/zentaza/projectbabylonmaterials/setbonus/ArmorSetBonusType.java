// Stand-in for Project Babylon Materials: kind of a set bonus.
package com.zentaza.projectbabylonmaterials.setbonus;

public enum ArmorSetBonusType {
    CLASS, MATERIAL
}
