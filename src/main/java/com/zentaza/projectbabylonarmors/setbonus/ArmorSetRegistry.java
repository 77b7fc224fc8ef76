/*
 * Builds a fixed list of armor set definitions, one for each pairing of seven materials (iron,
 * golden, diamond, ice, ethereal, netherite, dragonsteel) with four classes (warrior, mage, tank,
 * rogue), and hands that list to the materials mod's shared set bonus registry. Each definition
 * comes from createSet, which ties the four armor slots to this mod's item registry objects, sets
 * a tooltip key and attaches a class bonus, plus a material bonus for every material except iron.
 * The list is built once, during class initialization. bootstrap then passes it on, with a static
 * flag so that repeated calls register nothing more.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonarmors.init.PBArmorItems;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/**
 * Armor set definitions for this mod's armor items, handed to the shared set bonus registry
 * by {@link #bootstrap()}.
 */
public final class ArmorSetRegistry {

    /**
     * Starts false by default and becomes true only after registerAll returns normally. It is the
     * only mutable state in the class, and bootstrap is the only place that reads or writes it.
     */
    private static boolean bootstrapped;

    /**
     * Built during static initialization, so the first use of this class also initializes
     * PBArmorItems and the bonus factory classes it reads from. List.of returns an unmodifiable
     * list that rejects null elements. Entries are grouped by material, then ordered warrior,
     * mage, tank, rogue, which gives 28 entries. Each class bonus gets the same id as its set, but
     * its name key is separate (iron_warrior uses the iron_knight key). Warrior and tank bonuses
     * take three numbers and mage and rogue take five. Nulls only ever fill the trailing
     * positions, and fewer of them appear at later materials: iron mage passes three nulls, ice
     * mage one and ethereal mage none.
     */
    private static final List<ArmorSetDefinition> SETS = List.of(
            createSet(
                    "iron_warrior",
                    "tooltip.project_babylon_armors.set.iron_warrior",
                    PBArmorItems.IRON_WARRIOR_HELMET,
                    PBArmorItems.IRON_WARRIOR_CHESTPLATE,
                    PBArmorItems.IRON_WARRIOR_LEGGINGS,
                    PBArmorItems.IRON_WARRIOR_BOOTS,
                    ClassArmorSetBonuses.warrior("iron_warrior", "tooltip.project_babylon_armors.bonus.iron_knight.name", 10.0, 10.0, null)),
            createSet(
                    "iron_mage",
                    "tooltip.project_babylon_armors.set.iron_mage",
                    PBArmorItems.IRON_MAGE_HELMET,
                    PBArmorItems.IRON_MAGE_CHESTPLATE,
                    PBArmorItems.IRON_MAGE_LEGGINGS,
                    PBArmorItems.IRON_MAGE_BOOTS,
                    ClassArmorSetBonuses.mage("iron_mage", "tooltip.project_babylon_armors.bonus.iron_arcanist.name", 50.0, 15.0, null, null, null)),
            createSet(
                    "iron_tank",
                    "tooltip.project_babylon_armors.set.iron_tank",
                    PBArmorItems.IRON_TANK_HELMET,
                    PBArmorItems.IRON_TANK_CHESTPLATE,
                    PBArmorItems.IRON_TANK_LEGGINGS,
                    PBArmorItems.IRON_TANK_BOOTS,
                    ClassArmorSetBonuses.tank("iron_tank", "tooltip.project_babylon_armors.bonus.iron_bulwark.name", 15.0, 15.0, null)),
            createSet(
                    "iron_rogue",
                    "tooltip.project_babylon_armors.set.iron_rogue",
                    PBArmorItems.IRON_ROGUE_HELMET,
                    PBArmorItems.IRON_ROGUE_CHESTPLATE,
                    PBArmorItems.IRON_ROGUE_LEGGINGS,
                    PBArmorItems.IRON_ROGUE_BOOTS,
                    ClassArmorSetBonuses.rogue("iron_rogue", "tooltip.project_babylon_armors.bonus.assassin_school.name", 10.0, 10.0, 5.0, null, null)),
            createSet(
                    "golden_warrior",
                    "tooltip.project_babylon_armors.set.golden_warrior",
                    PBArmorItems.GOLDEN_WARRIOR_HELMET,
                    PBArmorItems.GOLDEN_WARRIOR_CHESTPLATE,
                    PBArmorItems.GOLDEN_WARRIOR_LEGGINGS,
                    PBArmorItems.GOLDEN_WARRIOR_BOOTS,
                    GoldenMaterialBonuses.secretCult(),
                    ClassArmorSetBonuses.warrior("golden_warrior", "tooltip.project_babylon_armors.bonus.gilded_vanguard.name", 20.0, 20.0, null)),
            createSet(
                    "golden_mage",
                    "tooltip.project_babylon_armors.set.golden_mage",
                    PBArmorItems.GOLDEN_MAGE_HELMET,
                    PBArmorItems.GOLDEN_MAGE_CHESTPLATE,
                    PBArmorItems.GOLDEN_MAGE_LEGGINGS,
                    PBArmorItems.GOLDEN_MAGE_BOOTS,
                    GoldenMaterialBonuses.secretCult(),
                    ClassArmorSetBonuses.mage("golden_mage", "tooltip.project_babylon_armors.bonus.golden_sage.name", 75.0, 18.0, 5.0, null, null)),
            createSet(
                    "golden_tank",
                    "tooltip.project_babylon_armors.set.golden_tank",
                    PBArmorItems.GOLDEN_TANK_HELMET,
                    PBArmorItems.GOLDEN_TANK_CHESTPLATE,
                    PBArmorItems.GOLDEN_TANK_LEGGINGS,
                    PBArmorItems.GOLDEN_TANK_BOOTS,
                    GoldenMaterialBonuses.secretCult(),
                    ClassArmorSetBonuses.tank("golden_tank", "tooltip.project_babylon_armors.bonus.gilded_juggernaut.name", 20.0, 20.0, null)),
            createSet(
                    "golden_rogue",
                    "tooltip.project_babylon_armors.set.golden_rogue",
                    PBArmorItems.GOLDEN_ROGUE_HELMET,
                    PBArmorItems.GOLDEN_ROGUE_CHESTPLATE,
                    PBArmorItems.GOLDEN_ROGUE_LEGGINGS,
                    PBArmorItems.GOLDEN_ROGUE_BOOTS,
                    GoldenMaterialBonuses.secretCult(),
                    ClassArmorSetBonuses.rogue("golden_rogue", "tooltip.project_babylon_armors.bonus.gilded_shadow.name", 10.0, 12.0, 8.0, 5.0, null)),
            createSet(
                    "diamond_warrior",
                    "tooltip.project_babylon_armors.set.diamond_warrior",
                    PBArmorItems.DIAMOND_WARRIOR_HELMET,
                    PBArmorItems.DIAMOND_WARRIOR_CHESTPLATE,
                    PBArmorItems.DIAMOND_WARRIOR_LEGGINGS,
                    PBArmorItems.DIAMOND_WARRIOR_BOOTS,
                    DiamondMaterialBonuses.unyielding(),
                    ClassArmorSetBonuses.warrior("diamond_warrior", "tooltip.project_babylon_armors.bonus.diamond_champion.name", 20.0, 20.0, null)),
            createSet(
                    "diamond_mage",
                    "tooltip.project_babylon_armors.set.diamond_mage",
                    PBArmorItems.DIAMOND_MAGE_HELMET,
                    PBArmorItems.DIAMOND_MAGE_CHESTPLATE,
                    PBArmorItems.DIAMOND_MAGE_LEGGINGS,
                    PBArmorItems.DIAMOND_MAGE_BOOTS,
                    DiamondMaterialBonuses.unyielding(),
                    ClassArmorSetBonuses.mage("diamond_mage", "tooltip.project_babylon_armors.bonus.crystal_arcanist.name", 75.0, 18.0, 5.0, null, null)),
            createSet(
                    "diamond_tank",
                    "tooltip.project_babylon_armors.set.diamond_tank",
                    PBArmorItems.DIAMOND_TANK_HELMET,
                    PBArmorItems.DIAMOND_TANK_CHESTPLATE,
                    PBArmorItems.DIAMOND_TANK_LEGGINGS,
                    PBArmorItems.DIAMOND_TANK_BOOTS,
                    DiamondMaterialBonuses.unyielding(),
                    ClassArmorSetBonuses.tank("diamond_tank", "tooltip.project_babylon_armors.bonus.diamond_bastion.name", 20.0, 20.0, null)),
            createSet(
                    "diamond_rogue",
                    "tooltip.project_babylon_armors.set.diamond_rogue",
                    PBArmorItems.DIAMOND_ROGUE_HELMET,
                    PBArmorItems.DIAMOND_ROGUE_CHESTPLATE,
                    PBArmorItems.DIAMOND_ROGUE_LEGGINGS,
                    PBArmorItems.DIAMOND_ROGUE_BOOTS,
                    DiamondMaterialBonuses.unyielding(),
                    ClassArmorSetBonuses.rogue("diamond_rogue", "tooltip.project_babylon_armors.bonus.silent_fang.name", 10.0, 12.0, 8.0, 5.0, null)),
            createSet(
                    "ice_warrior",
                    "tooltip.project_babylon_armors.set.ice_warrior",
                    PBArmorItems.ICE_WARRIOR_HELMET,
                    PBArmorItems.ICE_WARRIOR_CHESTPLATE,
                    PBArmorItems.ICE_WARRIOR_LEGGINGS,
                    PBArmorItems.ICE_WARRIOR_BOOTS,
                    IceMaterialBonuses.icyVisage(),
                    ClassArmorSetBonuses.warrior("ice_warrior", "tooltip.project_babylon_armors.bonus.frost_vanguard.name", 22.0, 25.0, 5.0)),
            createSet(
                    "ice_mage",
                    "tooltip.project_babylon_armors.set.ice_mage",
                    PBArmorItems.ICE_MAGE_HELMET,
                    PBArmorItems.ICE_MAGE_CHESTPLATE,
                    PBArmorItems.ICE_MAGE_LEGGINGS,
                    PBArmorItems.ICE_MAGE_BOOTS,
                    IceMaterialBonuses.icyVisage(),
                    ClassArmorSetBonuses.mage("ice_mage", "tooltip.project_babylon_armors.bonus.frostweaver.name", 75.0, 22.0, 10.0, 5.0, null)),
            createSet(
                    "ice_tank",
                    "tooltip.project_babylon_armors.set.ice_tank",
                    PBArmorItems.ICE_TANK_HELMET,
                    PBArmorItems.ICE_TANK_CHESTPLATE,
                    PBArmorItems.ICE_TANK_LEGGINGS,
                    PBArmorItems.ICE_TANK_BOOTS,
                    IceMaterialBonuses.icyVisage(),
                    ClassArmorSetBonuses.tank("ice_tank", "tooltip.project_babylon_armors.bonus.glacial_colossus.name", 25.0, 25.0, 5.0)),
            createSet(
                    "ice_rogue",
                    "tooltip.project_babylon_armors.set.ice_rogue",
                    PBArmorItems.ICE_ROGUE_HELMET,
                    PBArmorItems.ICE_ROGUE_CHESTPLATE,
                    PBArmorItems.ICE_ROGUE_LEGGINGS,
                    PBArmorItems.ICE_ROGUE_BOOTS,
                    IceMaterialBonuses.icyVisage(),
                    ClassArmorSetBonuses.rogue("ice_rogue", "tooltip.project_babylon_armors.bonus.winter_stalker.name", 12.0, 15.0, 10.0, 10.0, null)),
            createSet(
                    "ethereal_warrior",
                    "tooltip.project_babylon_armors.set.ethereal_warrior",
                    PBArmorItems.ETHEREAL_WARRIOR_HELMET,
                    PBArmorItems.ETHEREAL_WARRIOR_CHESTPLATE,
                    PBArmorItems.ETHEREAL_WARRIOR_LEGGINGS,
                    PBArmorItems.ETHEREAL_WARRIOR_BOOTS,
                    EtherealMaterialBonuses.enlightened(),
                    ClassArmorSetBonuses.warrior("ethereal_warrior", "tooltip.project_babylon_armors.bonus.astral_blade.name", 25.0, 28.0, 10.0)),
            createSet(
                    "ethereal_mage",
                    "tooltip.project_babylon_armors.set.ethereal_mage",
                    PBArmorItems.ETHEREAL_MAGE_HELMET,
                    PBArmorItems.ETHEREAL_MAGE_CHESTPLATE,
                    PBArmorItems.ETHEREAL_MAGE_LEGGINGS,
                    PBArmorItems.ETHEREAL_MAGE_BOOTS,
                    EtherealMaterialBonuses.enlightened(),
                    ClassArmorSetBonuses.mage("ethereal_mage", "tooltip.project_babylon_armors.bonus.astral_hierophant.name", 100.0, 25.0, 15.0, 10.0, 10.0)),
            createSet(
                    "ethereal_tank",
                    "tooltip.project_babylon_armors.set.ethereal_tank",
                    PBArmorItems.ETHEREAL_TANK_HELMET,
                    PBArmorItems.ETHEREAL_TANK_CHESTPLATE,
                    PBArmorItems.ETHEREAL_TANK_LEGGINGS,
                    PBArmorItems.ETHEREAL_TANK_BOOTS,
                    EtherealMaterialBonuses.enlightened(),
                    ClassArmorSetBonuses.tank("ethereal_tank", "tooltip.project_babylon_armors.bonus.aegis_ascendant.name", 28.0, 28.0, 10.0)),
            createSet(
                    "ethereal_rogue",
                    "tooltip.project_babylon_armors.set.ethereal_rogue",
                    PBArmorItems.ETHEREAL_ROGUE_HELMET,
                    PBArmorItems.ETHEREAL_ROGUE_CHESTPLATE,
                    PBArmorItems.ETHEREAL_ROGUE_LEGGINGS,
                    PBArmorItems.ETHEREAL_ROGUE_BOOTS,
                    EtherealMaterialBonuses.enlightened(),
                    ClassArmorSetBonuses.rogue("ethereal_rogue", "tooltip.project_babylon_armors.bonus.phantom_dancer.name", 15.0, 18.0, 15.0, 15.0, null)),
            createSet(
                    "netherite_warrior",
                    "tooltip.project_babylon_armors.set.netherite_warrior",
                    PBArmorItems.NETHERITE_WARRIOR_HELMET,
                    PBArmorItems.NETHERITE_WARRIOR_CHESTPLATE,
                    PBArmorItems.NETHERITE_WARRIOR_LEGGINGS,
                    PBArmorItems.NETHERITE_WARRIOR_BOOTS,
                    NetheriteMaterialBonuses.abyss(),
                    ClassArmorSetBonuses.warrior("netherite_warrior", "tooltip.project_babylon_armors.bonus.nether_warlord.name", 27.0, 30.0, 12.0)),
            createSet(
                    "netherite_mage",
                    "tooltip.project_babylon_armors.set.netherite_mage",
                    PBArmorItems.NETHERITE_MAGE_HELMET,
                    PBArmorItems.NETHERITE_MAGE_CHESTPLATE,
                    PBArmorItems.NETHERITE_MAGE_LEGGINGS,
                    PBArmorItems.NETHERITE_MAGE_BOOTS,
                    NetheriteMaterialBonuses.abyss(),
                    ClassArmorSetBonuses.mage("netherite_mage", "tooltip.project_babylon_armors.bonus.ember_archon.name", 115.0, 28.0, 18.0, 15.0, 15.0)),
            createSet(
                    "netherite_tank",
                    "tooltip.project_babylon_armors.set.netherite_tank",
                    PBArmorItems.NETHERITE_TANK_HELMET,
                    PBArmorItems.NETHERITE_TANK_CHESTPLATE,
                    PBArmorItems.NETHERITE_TANK_LEGGINGS,
                    PBArmorItems.NETHERITE_TANK_BOOTS,
                    NetheriteMaterialBonuses.abyss(),
                    ClassArmorSetBonuses.tank("netherite_tank", "tooltip.project_babylon_armors.bonus.infernal_bastion.name", 30.0, 30.0, 12.0)),
            createSet(
                    "netherite_rogue",
                    "tooltip.project_babylon_armors.set.netherite_rogue",
                    PBArmorItems.NETHERITE_ROGUE_HELMET,
                    PBArmorItems.NETHERITE_ROGUE_CHESTPLATE,
                    PBArmorItems.NETHERITE_ROGUE_LEGGINGS,
                    PBArmorItems.NETHERITE_ROGUE_BOOTS,
                    NetheriteMaterialBonuses.abyss(),
                    ClassArmorSetBonuses.rogue("netherite_rogue", "tooltip.project_babylon_armors.bonus.ashen_reaper.name", 20.0, 20.0, 20.0, 20.0, 10.0)),
            createSet(
                    "dragonsteel_warrior",
                    "tooltip.project_babylon_armors.set.dragonsteel_warrior",
                    PBArmorItems.DRAGONSTEEL_WARRIOR_HELMET,
                    PBArmorItems.DRAGONSTEEL_WARRIOR_CHESTPLATE,
                    PBArmorItems.DRAGONSTEEL_WARRIOR_LEGGINGS,
                    PBArmorItems.DRAGONSTEEL_WARRIOR_BOOTS,
                    DragonsteelMaterialBonuses.rebirth(),
                    ClassArmorSetBonuses.warrior("dragonsteel_warrior", "tooltip.project_babylon_armors.bonus.dragonsoul_champion.name", 30.0, 35.0, 15.0)),
            createSet(
                    "dragonsteel_mage",
                    "tooltip.project_babylon_armors.set.dragonsteel_mage",
                    PBArmorItems.DRAGONSTEEL_MAGE_HELMET,
                    PBArmorItems.DRAGONSTEEL_MAGE_CHESTPLATE,
                    PBArmorItems.DRAGONSTEEL_MAGE_LEGGINGS,
                    PBArmorItems.DRAGONSTEEL_MAGE_BOOTS,
                    DragonsteelMaterialBonuses.rebirth(),
                    ClassArmorSetBonuses.mage("dragonsteel_mage", "tooltip.project_babylon_armors.bonus.wyrm_archmage.name", 125.0, 33.0, 22.0, 22.0, 22.0)),
            createSet(
                    "dragonsteel_tank",
                    "tooltip.project_babylon_armors.set.dragonsteel_tank",
                    PBArmorItems.DRAGONSTEEL_TANK_HELMET,
                    PBArmorItems.DRAGONSTEEL_TANK_CHESTPLATE,
                    PBArmorItems.DRAGONSTEEL_TANK_LEGGINGS,
                    PBArmorItems.DRAGONSTEEL_TANK_BOOTS,
                    DragonsteelMaterialBonuses.rebirth(),
                    ClassArmorSetBonuses.tank("dragonsteel_tank", "tooltip.project_babylon_armors.bonus.wyrmguard.name", 35.0, 35.0, 15.0)),
            createSet(
                    "dragonsteel_rogue",
                    "tooltip.project_babylon_armors.set.dragonsteel_rogue",
                    PBArmorItems.DRAGONSTEEL_ROGUE_HELMET,
                    PBArmorItems.DRAGONSTEEL_ROGUE_CHESTPLATE,
                    PBArmorItems.DRAGONSTEEL_ROGUE_LEGGINGS,
                    PBArmorItems.DRAGONSTEEL_ROGUE_BOOTS,
                    DragonsteelMaterialBonuses.rebirth(),
                    ClassArmorSetBonuses.rogue("dragonsteel_rogue", "tooltip.project_babylon_armors.bonus.dragon_fang.name", 25.0, 20.0, 25.0, 25.0, 15.0))
    );

    /**
     * Private and empty, so the class cannot be instantiated and serves only as a holder for the
     * static list and its bootstrap entry point.
     */
    private ArmorSetRegistry() {
    }

    /**
     * Registers all 28 definitions on the first call that completes. Every later call returns at
     * the flag check without touching the shared registry, so callers can invoke it more than once
     * without registering sets twice.
     */
    public static void bootstrap() {
        // Once a previous call has finished registration, this check is the whole cost of any
        // later call.
        if (bootstrapped) {
            // Nothing else happens here: SETS is not rebuilt and the shared registry is not
            // contacted again.
            return;
        }
        // The fully qualified name is needed because the target class has the same simple name,
        // ArmorSetRegistry, as this one. Importing it would clash with this class's own name. The
        // whole list goes over in a single call, in the order given in SETS.
        com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry.registerAll(SETS);
        // The flag is set only after registerAll returns. If that call throws, the flag stays
        // false and a later bootstrap tries the full list again. Any entries registered before the
        // failure are then handled however registerAll deals with them.
        bootstrapped = true;
    }

    /**
     * Seven-argument form for sets that carry only a class bonus. In SETS, the four iron sets are
     * the only entries that use it. Every other material supplies a material bonus and goes
     * straight to the eight-argument form below.
     */
    private static ArmorSetDefinition createSet(
            String id,
            String displayNameKey,
            RegistryObject<Item> helmet,
            RegistryObject<Item> chestplate,
            RegistryObject<Item> leggings,
            RegistryObject<Item> boots,
            ArmorSetBonus classBonus) {
        // Passes null in the material bonus slot. The eight-argument form checks for that null and
        // skips the material bonus setter, so both overloads end up in one builder path.
        return createSet(id, displayNameKey, helmet, chestplate, leggings, boots, null, classBonus);
    }

    /**
     * Does the actual building for every set. The id seeds the builder, the display key and all
     * four slots are always set, the material bonus is optional, and the class bonus is always
     * applied last, just before build.
     */
    private static ArmorSetDefinition createSet(
            String id,
            String displayNameKey,
            RegistryObject<Item> helmet,
            RegistryObject<Item> chestplate,
            RegistryObject<Item> leggings,
            RegistryObject<Item> boots,
            ArmorSetBonus materialBonus,
            ArmorSetBonus classBonus) {
        // Each slot receives the RegistryObject handle itself rather than a resolved Item, so this
        // method never calls get on them. Slot setters are chained in helmet, chestplate,
        // leggings, boots order, and the builder returned by each call is the one kept in builder.
        ArmorSetDefinition.Builder builder = ArmorSetDefinition.builder(id)
                .displayNameKey(displayNameKey)
                .helmet(helmet)
                .chestplate(chestplate)
                .leggings(leggings)
                .boots(boots);
        // This guard means materialBonus is never called with null, so a set without one keeps
        // whatever default the builder starts with. For example, iron_warrior arrives here through
        // the seven-argument form with null and skips the call, while golden_warrior arrives with
        // the result of secretCult() and has it set. The four sets of one material each call their
        // factory separately, such as abyss() for the four netherite sets, and each result is
        // passed on as its own argument.
        if (materialBonus != null) {
            // The return value is not reassigned. The next line carries on with the same builder
            // variable and relies on this call having changed that builder.
            builder.materialBonus(materialBonus);
        }
        // Unlike the material bonus, the class bonus is passed on without a null check. Every
        // entry in SETS supplies one from ClassArmorSetBonuses. build produces the definition that
        // ends up as one element of the unmodifiable SETS list.
        return builder.classBonus(classBonus).build();
    }
}
