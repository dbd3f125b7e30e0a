/*
 * Holds fixed asset data as a Kotlin object, so both maps are built once, when HabitAssetMaps is
 * first accessed, and are read-only Map values after that. Each entry pairs a full Android asset
 * URI with an iOS asset URI and a colour string. A reader looks a habit up with
 * baseEntries[androidIcon], which gives null for an icon that is not listed. extraEntries is
 * empty, so at present it neither replaces nor adds any pair.
 */
package data

/**
 * The icons a new custom habit can take, keyed by its Android icon, each with its iOS icon and
 * colour: the habits of the bundled content (ShapePopulateQuery).
 */
object HabitAssetMaps {
    val baseEntries: Map<String, Pair<String, String>> = mapOf(
        "file:///android_asset/app_habits/tfss-ccc8cb09-de6f-4788-b2c4-96836f99667d-ic_think.svg" to Pair("file:///android_asset/app_habits/657ed61fb9467e3ab7f28a8f35399acf_ic_think.svg", "#004D40"),
        "file:///android_asset/app_habits/tfss-af836236-74de-4036-b32e-e400edcbbe63-ic_loseweight_4_small.svg" to Pair("file:///android_asset/app_habits/1cc54b56c87d044ffe4655560e16993b_ic_whole_grain.svg", "#966648"),
        "file:///android_asset/app_habits/c4e8e060a853e0b9e465a1e33c63e06a_ic_habit_swap_your_words.svg" to Pair("file:///android_asset/app_habits/2ab63b197e414491781d89557a2c1097_ic_habit_swap_your_words.svg", "#C099FF"),
        "file:///android_asset/app_habits/558dd2c2db0b0b7735f80a33b84cdac2_ic_habit_track_your_progress.svg" to Pair("file:///android_asset/app_habits/8d0670bb9185b639c64d8e39da52f469_ic_habit_track_your_progress.svg", "#FFA741"),
        "file:///android_asset/app_habits/31157151e246497c9731afacfdb7b429_ic_4_mindful_nutrition.svg" to Pair("file:///android_asset/app_habits/6a5350dbd33efb7cc4ee2a0143ca221b_ic_4_mindful_nutrition.svg", "#F24A68"),
        "file:///android_asset/app_habits/47e0a624bcf608bb2093e34be162af6d_ic_5_7-Day_Intermittent_Fasting.svg" to Pair("file:///android_asset/app_habits/072ad7e72e151332160b585b81ef48c9_ic_5_7-Day_Intermittent_Fasting.svg", "#6E17B7"),
        "file:///android_asset/app_habits/1ad64f9077a5933adfad1668c7047f82_ic_30_days_clean_eating_habit_14.svg" to Pair("file:///android_asset/app_habits/56868c0a8ced23b5ff7a8aa5086c6a7c_ic_30_days_clean_eating_habit_14.svg", "#27CE57"),
        "file:///android_asset/app_habits/196304c6fde0761a196d8eeeab7c6921_ic_5_5-Day_Healthy_Eating.svg" to Pair("file:///android_asset/app_habits/603c21069eca70c2a0e80e94bcd1a461_ic_5_5-Day_Healthy_Eating.svg", "#B9421D"),
        "file:///android_asset/app_habits/959606a9ba6e374edbbf91b652676c3c_ic_Check_In_with_Your_Body.svg" to Pair("file:///android_asset/app_habits/b2c07ce519ff2b160af225d0ebcaffa1_ic_Check_In_with_Your_Body.svg", "#4DB9A8"),
        "file:///android_asset/app_habits/fe316a5f5531803f2180b188b5518d21_3_Day_Group_Cooking_Challenge.svg" to Pair("file:///android_asset/app_habits/9354b4ebcee1108bed20cd022b23f5c9_3_Day_Group_Cooking_Challenge.svg", "#C34B13"),
        "file:///android_asset/app_habits/3843863fbf7e599201197293801a8e29_ic_Do_Your_Make_Me_Fabulous_Session.svg" to Pair("file:///android_asset/app_habits/5fdba88fe4357587d065b7359158ee06_ic_Do_Your_Make_Me_Fabulous_Session.svg", "#3B00EC"),
        "file:///android_asset/app_habits/a019625e984d71abf59730fd5b000d45_ic_5_30-Day_Clean_Eating.svg" to Pair("file:///android_asset/app_habits/5389ba8f5514f27ce05113152ce5cf9c_ic_5_30-Day_Clean_Eating.svg", "#27CE57"),
        "file:///android_asset/app_habits/d6b90944b0e23312f6d62a7fe8159ac0_ic_log_your_food.svg" to Pair("file:///android_asset/app_habits/c996550d12d9719e6e9474f55fb725e7_ic_log_your_food.svg", "#0970E9"),
        "file:///android_asset/app_habits/8941c004c36335ca433e478d19ed63a9_ic_7-Day_Low-Carb.svg" to Pair("file:///android_asset/app_habits/4171ec5b1d81602330bf37522e61ebd4_ic_7-Day_Low-Carb.svg", "#B9421D"),
        "file:///android_asset/app_habits/3f49fbd31cd1e700af86af4e933a4706_ic_emotional_check_up.svg" to Pair("file:///android_asset/app_habits/e4f38da3ffa0e907fff395910354e889_ic_emotional_check_up.svg", "#ef7200"),
        "file:///android_asset/app_habits/tfss-599bed58-ccb4-4312-8200-0ce64cf7fb6f-ic_inspired.svg" to Pair("file:///android_asset/app_habits/187a9c77986912e9ec94e3c8cf97fee9_ic_inspired.svg", "#33691E"),
        "file:///android_asset/app_habits/acb1fc82c0d5d6c41ebbad506a9cfecb_ic_30_Day_Parent_Selfcare_Challenge.svg" to Pair("file:///android_asset/app_habits/c791b43e6aabe57329b51ac180f33a8e_ic_30_Day_Parent_Selfcare_Challenge.svg", "#41459A"),
        "file:///android_asset/app_habits/e817b69fc462e20b1590c4f56b7c1bad_ic_log_your_food.svg" to Pair("file:///android_asset/app_habits/ad995e213da899fc211d20e56a3028c8_ic_log_your_food.svg", "#0970E9"),
        "file:///android_asset/app_habits/61bfd1f9d73a908e789389ad8d663ef3_ic_habit_observe_with_curiosity.svg" to Pair("file:///android_asset/app_habits/e9286eddf992650af279b0c78548b3bb_ic_habit_observe_with_curiosity.svg", "#C099FF"),
        "file:///android_asset/app_habits/2381c7f36f85178b85397eeb6eb7bed0_ic_30_days_green_your_life_22.svg" to Pair("file:///android_asset/app_habits/33c188e733a7c9c2eded180b9a412cb5_ic_30_days_green_your_life_22.svg", "#1CD67E"),
        "file:///android_asset/app_habits/68461f3049be2aa32d65d05d4320bb41_ic_5_2-Day_No_Sugar_Weekend.svg" to Pair("file:///android_asset/app_habits/30b9403d2ba9e81eec5b81a2d77857ac_ic_5_2-Day_No_Sugar_Weekend.svg", "#0879BA"),
        "file:///android_asset/app_habits/38b30673f0006d5870bcbbaf3f14a3f8_ic_self_care.svg" to Pair("file:///android_asset/app_habits/f5dfe66030b0dcd078a2d5006dc6c949_ic_self_care.svg", "#fc8500"),
        "file:///android_asset/app_habits/3d7bc65f27ac5914eea6f022a688cf17_ic_5_5-Day_Stop_Binge_Eating.svg" to Pair("file:///android_asset/app_habits/b29a173a53ebc99352b667b2832f95d0_ic_5_5-Day_Stop_Binge_Eating.svg", "#007980"),
        "file:///android_asset/app_habits/tfss-fabfbf07-48ed-4827-980c-5bad7829c521-fruits_ic_loseweight_1_small.svg" to Pair("file:///android_asset/app_habits/0e53645192d0f9d5c50e812197ba77d6_ic_fruits.svg", "#8BC34A"),
        "file:///android_asset/app_habits/4b40cab74fbaabaa46dc6d2e0047daa2_ic_breathe.svg" to Pair("file:///android_asset/app_habits/ce2acf238b6c999586f41837e40ae5bf_ic_breathe.svg", "#1e80f0"),
        "file:///android_asset/app_habits/tfss-d38eb515-0a83-4760-a321-45995aaf8ad0-breakfast-ic_energized_3_small.svg" to Pair("file:///android_asset/app_habits/d1f236a158a835d6b1b21cc2ed5c3451_ic_breakfast.svg", "#f7a809"),
        "file:///android_asset/app_habits/tfss-ea9887dd-12d9-4b3f-b102-cd93fdb6babd-ic_weigh.svg" to Pair("file:///android_asset/app_habits/6d429e51813155cd305450595b026bc9_ic_weigh.svg", "#78909C"),
        "file:///android_asset/app_habits/tfss-f9090ba4-ed4b-42aa-a32f-cc086f456a32-ic_energized_1_small.svg" to Pair("file:///android_asset/app_habits/6de7668182db5d8a096c7c791541ae9a_ic_drink_water.svg", "#2196F3"),
        "file:///android_asset/app_habits/tfss-167f71be-7e03-4412-95b6-fda3380531d0-ic_exercise.svg" to Pair("file:///android_asset/app_habits/cf5a368ea342bae6bafe00e20cb1c23d_ic_exercise.svg", "#BD10E0"),
        "file:///android_asset/app_habits/69b465b1bb15913544621dbf38cc2712_ic_5_3-Day_Group_Meditation.svg" to Pair("file:///android_asset/app_habits/9ca4f2be85a33ffe3dd8ee049f0116c0_ic_5_3-Day_Group_Meditation.svg", "#0879BA"),
        "file:///android_asset/app_habits/tfss-ccc8cb09-de6f-4788-b2c4-96836f99667d-ic_think.svg" to Pair("file:///android_asset/app_habits/657ed61fb9467e3ab7f28a8f35399acf_ic_think.svg", "#004D40"),
        "file:///android_asset/app_habits/tfss-af836236-74de-4036-b32e-e400edcbbe63-ic_loseweight_4_small.svg" to Pair("file:///android_asset/app_habits/1cc54b56c87d044ffe4655560e16993b_ic_whole_grain.svg", "#966648"),
        "file:///android_asset/app_habits/c4e8e060a853e0b9e465a1e33c63e06a_ic_habit_swap_your_words.svg" to Pair("file:///android_asset/app_habits/2ab63b197e414491781d89557a2c1097_ic_habit_swap_your_words.svg", "#C099FF"),
        "file:///android_asset/app_habits/558dd2c2db0b0b7735f80a33b84cdac2_ic_habit_track_your_progress.svg" to Pair("file:///android_asset/app_habits/8d0670bb9185b639c64d8e39da52f469_ic_habit_track_your_progress.svg", "#FFA741"),
        "file:///android_asset/app_habits/31157151e246497c9731afacfdb7b429_ic_4_mindful_nutrition.svg" to Pair("file:///android_asset/app_habits/6a5350dbd33efb7cc4ee2a0143ca221b_ic_4_mindful_nutrition.svg", "#F24A68"),
        "file:///android_asset/app_habits/1ad64f9077a5933adfad1668c7047f82_ic_30_days_clean_eating_habit_14.svg" to Pair("file:///android_asset/app_habits/56868c0a8ced23b5ff7a8aa5086c6a7c_ic_30_days_clean_eating_habit_14.svg", "#27CE57"),
        "file:///android_asset/app_habits/196304c6fde0761a196d8eeeab7c6921_ic_5_5-Day_Healthy_Eating.svg" to Pair("file:///android_asset/app_habits/603c21069eca70c2a0e80e94bcd1a461_ic_5_5-Day_Healthy_Eating.svg", "#B9421D"),
        "file:///android_asset/app_habits/959606a9ba6e374edbbf91b652676c3c_ic_Check_In_with_Your_Body.svg" to Pair("file:///android_asset/app_habits/b2c07ce519ff2b160af225d0ebcaffa1_ic_Check_In_with_Your_Body.svg", "#4DB9A8"),
        "file:///android_asset/app_habits/fe316a5f5531803f2180b188b5518d21_3_Day_Group_Cooking_Challenge.svg" to Pair("file:///android_asset/app_habits/9354b4ebcee1108bed20cd022b23f5c9_3_Day_Group_Cooking_Challenge.svg", "#C34B13"),
        "file:///android_asset/app_habits/a019625e984d71abf59730fd5b000d45_ic_5_30-Day_Clean_Eating.svg" to Pair("file:///android_asset/app_habits/5389ba8f5514f27ce05113152ce5cf9c_ic_5_30-Day_Clean_Eating.svg", "#27CE57"),
        "file:///android_asset/app_habits/d6b90944b0e23312f6d62a7fe8159ac0_ic_log_your_food.svg" to Pair("file:///android_asset/app_habits/c996550d12d9719e6e9474f55fb725e7_ic_log_your_food.svg", "#0970E9"),
        "file:///android_asset/app_habits/3f49fbd31cd1e700af86af4e933a4706_ic_emotional_check_up.svg" to Pair("file:///android_asset/app_habits/e4f38da3ffa0e907fff395910354e889_ic_emotional_check_up.svg", "#ef7200"),
        "file:///android_asset/app_habits/tfss-599bed58-ccb4-4312-8200-0ce64cf7fb6f-ic_inspired.svg" to Pair("file:///android_asset/app_habits/187a9c77986912e9ec94e3c8cf97fee9_ic_inspired.svg", "#33691E"),
        "file:///android_asset/app_habits/e817b69fc462e20b1590c4f56b7c1bad_ic_log_your_food.svg" to Pair("file:///android_asset/app_habits/ad995e213da899fc211d20e56a3028c8_ic_log_your_food.svg", "#0970E9"),
        "file:///android_asset/app_habits/61bfd1f9d73a908e789389ad8d663ef3_ic_habit_observe_with_curiosity.svg" to Pair("file:///android_asset/app_habits/e9286eddf992650af279b0c78548b3bb_ic_habit_observe_with_curiosity.svg", "#C099FF"),
        "file:///android_asset/app_habits/2381c7f36f85178b85397eeb6eb7bed0_ic_30_days_green_your_life_22.svg" to Pair("file:///android_asset/app_habits/33c188e733a7c9c2eded180b9a412cb5_ic_30_days_green_your_life_22.svg", "#1CD67E"),
        "file:///android_asset/app_habits/68461f3049be2aa32d65d05d4320bb41_ic_5_2-Day_No_Sugar_Weekend.svg" to Pair("file:///android_asset/app_habits/30b9403d2ba9e81eec5b81a2d77857ac_ic_5_2-Day_No_Sugar_Weekend.svg", "#0879BA"),
        "file:///android_asset/app_habits/38b30673f0006d5870bcbbaf3f14a3f8_ic_self_care.svg" to Pair("file:///android_asset/app_habits/f5dfe66030b0dcd078a2d5006dc6c949_ic_self_care.svg", "#fc8500"),
        "file:///android_asset/app_habits/3d7bc65f27ac5914eea6f022a688cf17_ic_5_5-Day_Stop_Binge_Eating.svg" to Pair("file:///android_asset/app_habits/b29a173a53ebc99352b667b2832f95d0_ic_5_5-Day_Stop_Binge_Eating.svg", "#007980"),
        "file:///android_asset/app_habits/tfss-fabfbf07-48ed-4827-980c-5bad7829c521-fruits_ic_loseweight_1_small.svg" to Pair("file:///android_asset/app_habits/0e53645192d0f9d5c50e812197ba77d6_ic_fruits.svg", "#8BC34A"),
        "file:///android_asset/app_habits/4b40cab74fbaabaa46dc6d2e0047daa2_ic_breathe.svg" to Pair("file:///android_asset/app_habits/ce2acf238b6c999586f41837e40ae5bf_ic_breathe.svg", "#1e80f0"),
        "file:///android_asset/app_habits/tfss-d38eb515-0a83-4760-a321-45995aaf8ad0-breakfast-ic_energized_3_small.svg" to Pair("file:///android_asset/app_habits/d1f236a158a835d6b1b21cc2ed5c3451_ic_breakfast.svg", "#f7a809"),
        "file:///android_asset/app_habits/tfss-ea9887dd-12d9-4b3f-b102-cd93fdb6babd-ic_weigh.svg" to Pair("file:///android_asset/app_habits/6d429e51813155cd305450595b026bc9_ic_weigh.svg", "#78909C"),
        "file:///android_asset/app_habits/tfss-f9090ba4-ed4b-42aa-a32f-cc086f456a32-ic_energized_1_small.svg" to Pair("file:///android_asset/app_habits/6de7668182db5d8a096c7c791541ae9a_ic_drink_water.svg", "#2196F3"),
        "file:///android_asset/app_habits/tfss-167f71be-7e03-4412-95b6-fda3380531d0-ic_exercise.svg" to Pair("file:///android_asset/app_habits/cf5a368ea342bae6bafe00e20cb1c23d_ic_exercise.svg", "#BD10E0"),
        "file:///android_asset/app_habits/69b465b1bb15913544621dbf38cc2712_ic_5_3-Day_Group_Meditation.svg" to Pair("file:///android_asset/app_habits/9ca4f2be85a33ffe3dd8ee049f0116c0_ic_5_3-Day_Group_Meditation.svg", "#0879BA")
    )

    /** Entries that replace or add to the base ones; none yet. */
    val extraEntries: Map<String, Pair<String, String>> = emptyMap()
}
