/*
 * Seeds a local SQLite database with English catalog content, written as literal INSERT OR IGNORE
 * statements and returned through two overrides of LocalizedQueries: an empty default list and a
 * 96-statement English list. The English list fills seven tables: habit, skill, lorderen,
 * skilllevel, dravovio, training and trainingstep. Rows are joined only by repeated literal id
 * strings. The five skills name the dravovio row, the skill levels name the Drink Water skill and
 * the lorderen goal, the goal and all forty trainings name the Drink Water habit, and each
 * training step names one training. Under OR IGNORE, a statement that would break a uniqueness
 * constraint, such as a repeated key, is skipped rather than replacing the stored row, so running
 * the list again leaves earlier rows and any later edits to them untouched.
 */
package co.sylavik.shared.data.source.local.content.ambiance;

import app.database.LocalizedQueries;

/**
 * Holds no instance state, only private static String constants, so any instance behaves the same
 * and nothing has to be set up before either getter is called. Each constant is a compile-time
 * constant holding one complete statement, ending in its own semicolon inside the string. The only
 * place any of them is reached is the English array below, so a new constant that is not added to
 * that array is never returned to a caller.
 */
public class AmbiancePopulateQuery extends LocalizedQueries {

    /**
     * Supplies the statement list for the default case, which for this content is empty: every
     * seed row here exists only in the English list.
     */
    @Override
    public String[] getDefaultQueries() {
        // A new zero-length array rather than null, so a caller iterating over the result simply
        // runs zero times instead of failing with a NullPointerException.
        return new String[]{};
    }

    /**
     * Returns a freshly built array on each call, holding 96 references: 4 habit, 5 skill, 1
     * lorderen, 5 skilllevel, 1 dravovio, 40 training and 40 trainingstep statements. A caller may
     * reorder or overwrite entries in the array it receives without affecting the next call. The
     * strings themselves are the shared immutable constants. Methods may name static fields
     * declared further down the file, so the constants being declared after this method is legal
     * Java.
     */
    @Override
    public String[] getEnglishQueries() {
        // Grouped by table in the order the rows should exist. The lorderen goal comes before the
        // two skill levels whose goal_id names it, and all forty trainings come before the forty
        // steps whose training_id names them. The five skill rows are listed ahead of the dravovio
        // row that their dravoVio_id points to. Within the training and step groups the array
        // order follows neither the position column nor the id, so it carries no meaning. The
        // trailing comma after the last entry is allowed in a Java array initializer.
        return new String[]{
                INSERT_Habit_EatAGreatBreakfast,
                INSERT_Habit_Celebrate,
                INSERT_Habit_DrinkWater,
                INSERT_Habit_Exercise,
                INSERT_Skill_GreatBreakfast,
                INSERT_Skill_DrinkWater,
                INSERT_Skill_SecretLetter,
                INSERT_Skill_MorningGems,
                INSERT_Skill_DanceYourWay,
                INSERT_LordeRen_DrinkWater,
                INSERT_SkillLevel_MorningRitual,
                INSERT_SkillLevel_WaterBottleBedside,
                INSERT_SkillLevel_BuyWaterBottle,
                INSERT_SkillLevel_SecretExperiment,
                INSERT_SkillLevel_DrinkWaterGoal,
                INSERT_DravoVio_AnUnexpectedJourney,
                INSERT_Training_GentleMelodies,
                INSERT_Training_MajesticLandscapes,
                INSERT_Training_SummerGarden,
                INSERT_Training_BeyondTheStars,
                INSERT_Training_ParisianCafe,
                INSERT_Training_MagicalForest,
                INSERT_Training_EchoesFromTheDeep,
                INSERT_Training_PeacefulLibrary,
                INSERT_Training_MetroMedley,
                INSERT_Training_Speakeasy1920s,
                INSERT_Training_NaturesSymphony,
                INSERT_Training_SonicChill,
                INSERT_Training_PlayfulEchoes,
                INSERT_Training_EchoesOfAnEmpire,
                INSERT_Training_NighttimeOrchestra,
                INSERT_Training_ZenOasis,
                INSERT_Training_SongsOfThePack,
                INSERT_Training_EnchantingRainforest,
                INSERT_Training_LoungeVibes,
                INSERT_Training_CelestialHarmonies,
                INSERT_Training_SynergeticSounds,
                INSERT_Training_DawnChorus,
                INSERT_Training_VictorianTeaRoom,
                INSERT_Training_MelodiesOfSpring,
                INSERT_Training_UrbanAmbiance,
                INSERT_Training_CrimsonCanopy,
                INSERT_Training_SnowfallSonata,
                INSERT_Training_TalesOfTheBazaar,
                INSERT_Training_ResearchAndInquiry,
                INSERT_Training_TropicalParadise,
                INSERT_Training_UnleashYourCreativity,
                INSERT_Training_TranquilVibrations,
                INSERT_Training_UnderwaterRhapsody,
                INSERT_Training_GuitarReverberations,
                INSERT_Training_WhispersOfAStream,
                INSERT_Training_ClassicalMusic,
                INSERT_Training_MorningEspresso,
                INSERT_Training_StormySerenade,
                INSERT_Training_JourneyWithin,
                INSERT_Training_EternalTides,
                INSERT_TrainingStep_MelodiesOfSpring,
                INSERT_TrainingStep_SonicChill,
                INSERT_TrainingStep_EchoesFromTheDeep,
                INSERT_TrainingStep_MetroMedley,
                INSERT_TrainingStep_GuitarReverberations,
                INSERT_TrainingStep_NaturesSymphony,
                INSERT_TrainingStep_NighttimeOrchestra,
                INSERT_TrainingStep_MajesticLandscapes,
                INSERT_TrainingStep_PlayfulEchoes,
                INSERT_TrainingStep_EchoesOfAnEmpire,
                INSERT_TrainingStep_CelestialHarmonies,
                INSERT_TrainingStep_ZenOasis,
                INSERT_TrainingStep_UrbanAmbiance,
                INSERT_TrainingStep_BeyondTheStars,
                INSERT_TrainingStep_ClassicalMusic,
                INSERT_TrainingStep_SynergeticSounds,
                INSERT_TrainingStep_SummerGarden,
                INSERT_TrainingStep_MorningEspresso,
                INSERT_TrainingStep_EternalTides,
                INSERT_TrainingStep_TropicalParadise,
                INSERT_TrainingStep_LoungeVibes,
                INSERT_TrainingStep_JourneyWithin,
                INSERT_TrainingStep_UnleashYourCreativity,
                INSERT_TrainingStep_UnderwaterRhapsody,
                INSERT_TrainingStep_MagicalForest,
                INSERT_TrainingStep_CrimsonCanopy,
                INSERT_TrainingStep_ParisianCafe,
                INSERT_TrainingStep_PeacefulLibrary,
                INSERT_TrainingStep_TalesOfTheBazaar,
                INSERT_TrainingStep_WhispersOfAStream,
                INSERT_TrainingStep_EnchantingRainforest,
                INSERT_TrainingStep_DawnChorus,
                INSERT_TrainingStep_StormySerenade,
                INSERT_TrainingStep_TranquilVibrations,
                INSERT_TrainingStep_SongsOfThePack,
                INSERT_TrainingStep_Speakeasy1920s,
                INSERT_TrainingStep_ResearchAndInquiry,
                INSERT_TrainingStep_GentleMelodies,
                INSERT_TrainingStep_SnowfallSonata,
                INSERT_TrainingStep_VictorianTeaRoom,
        };
    }

    private static final String INSERT_Habit_EatAGreatBreakfast =
            "INSERT OR IGNORE INTO habit (id, createdAt, updatedAt, color, orderMorning, countDownEnabled, noteQuestion, countDownValue, name, isHidden, subtitle, description, icon, iosIcon, isCustom) VALUES ('0mZDZkNWH9', 1383667087279, 0, '#f7a809', 20, 0, 'What''s for breakfast today?', 0, 'Eat a Great Breakfast', 0, 'The most important meal of the day', '<p>Rev up your metabolism in the morning by having a nutrient-packed breakfast.</p>', 'file:///android_asset/app_habits/tfss-d38eb515-0a83-4760-a321-45995aaf8ad0-breakfast-ic_energized_3_small.svg', 'file:///android_asset/app_habits/d1f236a158a835d6b1b21cc2ed5c3451_ic_breakfast.svg', 0);";
    /**
     * Celebrate habit row, the highest orderMorning value of the four habits (50; the others use
     * 10, 20 and 30). Unlike the breakfast and water rows it leaves out countDownEnabled, so that
     * column gets the table default instead of an explicit 0. The {{NAME}} token in noteQuestion
     * is stored verbatim; no substitution happens in this class.
     */
    private static final String INSERT_Habit_Celebrate =
            "INSERT OR IGNORE INTO habit (id, createdAt, updatedAt, color, orderMorning, noteQuestion, countDownValue, name, isHidden, subtitle, description, icon, iosIcon, isCustom) VALUES ('SzEnSziZVj', 1410279575515, 0, '#ff5d00', 50, 'What are you celebrating today, {{NAME}}?', 0, 'Celebrate!', 0, 'Celebrate your victories', '<p>Solidify your daily habits by celebrating their completion!</p>', 'file:///android_asset/app_habits/tfss-b00c04f8-06ca-4bf9-94ff-c9967c25446c-ic_celebrate_1.svg', 'file:///android_asset/app_habits/5099770feccc24079ed7fb892f9ba170_ic_celebrate.svg', 0);";
    /**
     * Drink Water habit. Its id 'hMUfhBGtXv' is copied by hand into the lorderen goal's habitIds
     * and into the habitIds of all forty training rows, so changing it here without changing those
     * 41 strings would leave them pointing at no habit. This is the only habit with all three
     * order columns and countDownEnabled. The subtitle shows the quote escaping: 'you''re' becomes
     * "you're".
     */
    private static final String INSERT_Habit_DrinkWater =
            "INSERT OR IGNORE INTO habit (id, createdAt, updatedAt, color, orderMorning, orderAfternoon, orderEvening, countDownEnabled, noteQuestion, countDownValue, name, isHidden, subtitle, description, icon, iosIcon, isCustom) VALUES ('hMUfhBGtXv', 1383667087010, 0, '#2196F3', 10, 10, 50, 0, 'What can you do to stay hydrated today, {{NAME}}?', 0, 'Drink Water', 0, 'If you''re thirsty, you''re already dehydrated', '<p>Keep your body running at peak performance by drinking a glass of water.</p>', 'file:///android_asset/app_habits/tfss-f9090ba4-ed4b-42aa-a32f-cc086f456a32-ic_energized_1_small.svg', 'file:///android_asset/app_habits/6de7668182db5d8a096c7c791541ae9a_ic_drink_water.svg', 0);";
    /**
     * Exercise habit, with morning, afternoon and evening orders of 30, 40 and 90. Like Celebrate
     * it leaves out countDownEnabled. The doubled quote in 'What''s your workout plan for today?'
     * keeps the literal from ending early; a single apostrophe there would end the SQL string and
     * make the statement fail to parse.
     */
    private static final String INSERT_Habit_Exercise =
            "INSERT OR IGNORE INTO habit (id, createdAt, updatedAt, color, orderMorning, orderAfternoon, orderEvening, noteQuestion, countDownValue, name, isHidden, subtitle, description, icon, iosIcon, isCustom) VALUES ('hSiQTS7KML', 1383667086998, 0, '#BD10E0', 30, 40, 90, 'What''s your workout plan for today?', 0, 'Exercise', 0, 'Energize your body and sharpen your mind', '<p>Stimulate your body and mind by getting some exercise.</p>', 'file:///android_asset/app_habits/tfss-167f71be-7e03-4412-95b6-fda3380531d0-ic_exercise.svg', 'file:///android_asset/app_habits/cf5a368ea342bae6bafe00e20cb1c23d_ic_exercise.svg', 0);";
    /**
     * Skill at position 2 of the five. The skill positions run 1 to 5, and each skill's icon file
     * names end in the matching _01 to _05 suffix, so renumbering a skill leaves its icon suffix
     * out of step. Unlike the habits, skills carry non-zero updatedAt literals. Both timestamps
     * are fixed in the string rather than taken from the clock at insert time.
     */
    private static final String INSERT_Skill_GreatBreakfast =
            "INSERT OR IGNORE INTO skill (id, createdAt, updatedAt, position, dravoVio_id, color, title, icon, iosIcon) VALUES ('5nDNZCX9fr', 1400576514051, 1688714753100, 2, '6Gr4B9SkA3', '#cdb000', 'Great Breakfast', 'file:///android_asset/app_tracks/d82c4604fde7082719ef842199c25ea2_ic_an_unexpected_journey_02.svg', 'file:///android_asset/app_tracks/f83742edbcef71dd41bdc29c0a4dc13e_ic_an_unexpected_journey_02.svg');";
    /**
     * Skill at position 1. Its id 'Ci4jlRxPGP' is the skill_id of all five skilllevel rows below;
     * none of the other four skills has a level in this list.
     */
    private static final String INSERT_Skill_DrinkWater =
            "INSERT OR IGNORE INTO skill (id, createdAt, updatedAt, position, dravoVio_id, color, title, icon, iosIcon) VALUES ('Ci4jlRxPGP', 1400512975969, 1688714745582, 1, '6Gr4B9SkA3', '#1C7CB9', 'Drink Water', 'file:///android_asset/app_tracks/51c242ab9995970e636260208d895ba9_ic_an_unexpected_journey_01.svg', 'file:///android_asset/app_tracks/c0b6917f6b9e0fa715cd59c578a502fa_ic_an_unexpected_journey_01.svg');";
    /**
     * Skill at position 5, the last of the track's skills. Like the others, it gets only the nine
     * columns named here, and any further skill columns take table defaults.
     */
    private static final String INSERT_Skill_SecretLetter =
            "INSERT OR IGNORE INTO skill (id, createdAt, updatedAt, position, dravoVio_id, color, title, icon, iosIcon) VALUES ('CNxZ5q3Y6w', 1400576553909, 1688714781184, 5, '6Gr4B9SkA3', '#421288', 'Secret Letter', 'file:///android_asset/app_tracks/b91ab9c6edddadacb7664f52dea382f1_ic_an_unexpected_journey_05.svg', 'file:///android_asset/app_tracks/9f1d1d1a7e92b1905c7609c78f236fec_ic_an_unexpected_journey_05.svg');";
    /**
     * Skill at position 4. The title is stored as '3 Morning Gems'; the leading digit is plain
     * text and is not derived from any count column.
     */
    private static final String INSERT_Skill_MorningGems =
            "INSERT OR IGNORE INTO skill (id, createdAt, updatedAt, position, dravoVio_id, color, title, icon, iosIcon) VALUES ('gVxt6x0ex1', 1400576547247, 1688714773850, 4, '6Gr4B9SkA3', '#c01f1a', '3 Morning Gems', 'file:///android_asset/app_tracks/083d26c52af5d9cc2698a4d8517d2bdf_ic_an_unexpected_journey_04.svg', 'file:///android_asset/app_tracks/e00ee069e32fb824481504d6d4916932_ic_an_unexpected_journey_04.svg');";
    /**
     * Skill at position 3. Its title, 'Dance your Way', is stored with exactly this casing, which
     * differs from the field name.
     */
    private static final String INSERT_Skill_DanceYourWay =
            "INSERT OR IGNORE INTO skill (id, createdAt, updatedAt, position, dravoVio_id, color, title, icon, iosIcon) VALUES ('xJRLEY0UGF', 1400576536310, 1688714761306, 3, '6Gr4B9SkA3', '#cc6a00', 'Dance your Way', 'file:///android_asset/app_tracks/fd7965456e0cd94dde3ce0c7af2c0739_ic_an_unexpected_journey_03.svg', 'file:///android_asset/app_tracks/dd10c4c891c711be57be7395ad56515b_ic_an_unexpected_journey_03.svg');";
    /**
     * Goal row in the lorderen table. Its id '3Y3Np65bKB' is the goal_id of the MorningRitual and
     * DrinkWaterGoal skill levels, and habitIds names the Drink Water habit row. The number 3
     * appears both as value and inside the description text ("For the next 3 days"). The text is
     * not built from the column, so changing one means editing the other by hand. shareImageUrl is
     * the one value in this class that is an https address rather than a packaged-asset path.
     */
    private static final String INSERT_LordeRen_DrinkWater =
            "INSERT OR IGNORE INTO lorderen (id, createdAt, updatedAt, value, completionRateGoal, type, habitIds, ritualType, removePreviousGoalHabits, title, description, shareImageUrl) VALUES ('3Y3Np65bKB', 1400159870044, 1661185873460, 3, 0, 'UNIQUE_DAY', 'hMUfhBGtXv', 'MORNING', 0, 'Drink Water', 'For the next 3 days, Drink Water when you wake up to kickstart your body and start your day with a success!', 'https://cache.habits.example/fbshare/goal/water.png');";
    /**
     * Skill level at position 1 of the Drink Water skill, type CONTENT_VIDEO. It is the only level
     * that fills contentReadingTime, audio and video. contentReadingTime is stored as the text '3
     * min', not as a number. The headline opens with the literal {{NAME}} token, and goal_id ties
     * this level to the lorderen goal as well.
     */
    private static final String INSERT_SkillLevel_MorningRitual =
            "INSERT OR IGNORE INTO skilllevel (id, createdAt, updatedAt, position, type, headline, contentTitle, contentReadingTime, skill_id, goal_id, content, audio, video, headlineImage) VALUES ('bfE3HgY1Cy', 1400515632182, 1684320767855, 1, 'CONTENT_VIDEO', '{{NAME}}, this is what you should do to feel energized all day long', 'Get your morning ritual in place', '3 min', 'Ci4jlRxPGP', '3Y3Np65bKB', 'file:///android_asset/app_tracks/78e3b2c12ab9a06a844ae358df39fa9f_letter_morning_ritual_advice_fix.html', 'file:///android_asset/app_tracks/600b2f88bad935279b13bcd51e9d1692_amber_letter_one.m4a', 'file:///android_asset/app_tracks/909a5ade6c0f93312cdae26326fd8381_First_Letter_Animation.mp4', 'file:///android_asset/app_tracks/0acf2e6baefd869d545ed6175c23109e_Letter.png');";
    /**
     * Level at position 3, type ONE_TIME_REMINDER. It supplies only headline, contentTitle,
     * skill_id and an HTML content file; its headline and contentTitle are separate strings with
     * slightly different wording, so editing one does not update the other.
     */
    private static final String INSERT_SkillLevel_WaterBottleBedside =
            "INSERT OR IGNORE INTO skilllevel (id, createdAt, updatedAt, position, type, headline, contentTitle, skill_id, content) VALUES ('f7EtqwW0Vy', 1400529014699, 1659542066371, 3, 'ONE_TIME_REMINDER', 'Put the bottle of water by your bedside', 'Put the water bottle by your bedside', 'Ci4jlRxPGP', 'file:///android_asset/app_tracks/4b193a2f3af84659ce2aab94dd4b3ea2_1_OTA.html');";
    /**
     * Level at position 5, the last of the Drink Water levels. It has the same column set and type
     * as the bedside reminder above. Position values across the five levels, in array order, are
     * 1, 3, 5, 4, 2, so the array order does not encode their sequence.
     */
    private static final String INSERT_SkillLevel_BuyWaterBottle =
            "INSERT OR IGNORE INTO skilllevel (id, createdAt, updatedAt, position, type, headline, contentTitle, skill_id, content) VALUES ('IqFVsXYEIk', 1400238654686, 1659542052532, 5, 'ONE_TIME_REMINDER', 'Why do you absolutely need a water bottle?', 'Buy a Water Bottle to make it easier on yourself to drink water', 'Ci4jlRxPGP', 'file:///android_asset/app_tracks/87102e899fdc785f936b2c6d17cc2e14_2_OTA.html');";
    /**
     * Level at position 4, type MOTIVATOR. Its headline and contentTitle hold identical text. It
     * has a headlineImage and an HTML content file but no audio or video, so those columns take
     * table defaults.
     */
    private static final String INSERT_SkillLevel_SecretExperiment =
            "INSERT OR IGNORE INTO skilllevel (id, createdAt, updatedAt, position, type, headline, contentTitle, skill_id, content, headlineImage) VALUES ('keAGkxIw6F', 1400515746588, 1684320775535, 4, 'MOTIVATOR', 'The Secret Experiment that can make you drink more water', 'The Secret Experiment that can make you drink more water', 'Ci4jlRxPGP', 'file:///android_asset/app_tracks/4c89fbebac63093f0095a7f0f7f46e83_1_Motiv.html', 'file:///android_asset/app_tracks/fc26d50da60c7d4baba8698d3e1efd96_Letter.png');";
    /**
     * Level at position 2, type GOAL. It has no content file; instead goal_id names the lorderen
     * row. Its headline carries <b> and <br> markup stored as plain text inside the SQL string, so
     * whatever displays it must treat it as HTML for the tags not to show.
     */
    private static final String INSERT_SkillLevel_DrinkWaterGoal =
            "INSERT OR IGNORE INTO skilllevel (id, createdAt, updatedAt, position, type, headline, contentTitle, skill_id, goal_id) VALUES ('w7Ywna8n5c', 1400529121316, 1660809274085, 2, 'GOAL', '<b>Your Goal</b><br>Drink water for 3-days in a row', 'Drink water for 3-days in a row', 'Ci4jlRxPGP', '3Y3Np65bKB');";
    /**
     * The five skills above point at this track's id '6Gr4B9SkA3'. Changing it means changing all
     * five dravoVio_id values with it.
     */
    private static final String INSERT_DravoVio_AnUnexpectedJourney =
            "INSERT OR IGNORE INTO dravovio (id, createdAt, updatedAt, color, title, ctaColor, skillLevelCount, skillCount, subtitle, endText, endTextBis, description, infoText, type, bigImage, image, topDecoImage, includeInTotalProgress) VALUES ('6Gr4B9SkA3', 1400062100731, 1689757462906, '#003BC5', 'An Unexpected Journey', '#FF9F2E', 27, 5, 'Build a fabulous foundation', '{{NAME}} you are rewiring your brain for the better\u2014celebrate your persistence! You\u2019ve built a fabulous foundation, now stick with your routine.', 'Your habits will change you as a person and give you wings to soar!', '{{NAME}} lays the groundwork for happiness, health, and mental clarity', 'Rewire your brain for success. Support your wellbeing with small steps that create a lasting foundation.', 'FREE', 'file:///android_asset/app_tracks/9e23f353ee67d9a8879a008892c6dc41_img_journey_an_unexpected_journey_big_image_opt.jpg', 'file:///android_asset/app_tracks/68765c011a65e9920ab9d9d1386d9197_img_journey_an_unexpected_journey_small_image_opt.jpg', 'file:///android_asset/app_tracks/67f2379166951c2a7fcaba21770ae1f0_img_journey_an_unexpected_journey_top_deco_image_opt.jpg', 1);";
    /**
     * The forty training rows share one fifteen-column list and the same literals for updatedAt
     * (0), downloadState ('NONE'), habitIds, trainingStepCount (1), allowSkip (0) and
     * isAvailableOffline (0). Their positions cover 1 to 40 with each value used once, so a new
     * training needs 41 or a renumbering of others. Colours follow bands of four positions. This
     * row sits at position 16, the last of the #62CB68 band 13 to 16.
     */
    private static final String INSERT_Training_GentleMelodies =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('0xlEpCsAG7', 1686227919929, 0, '#62CB68', 16, 'NONE', 'hMUfhBGtXv', 'Gentle Melodies', 'Find Peace and Calm', '#316806', 1, 0, 0, 'file:///android_asset/app_training/3948efd070a37458d6e8004186e9231a_img_guides_soothing_instrumental_music_small_opt.jpg', 'file:///android_asset/app_training/59fdf30856d146610e50ce9809af2bc2_img_guides_soothing_instrumental_music_big_opt.jpg');";
    /**
     * Position 32, closing the second #FF5981 band (29 to 32). Its one step row is '9TCPQfBWQ5'.
     */
    private static final String INSERT_Training_MajesticLandscapes =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('1Xw6y3FMP4', 1686734709447, 0, '#FF5981', 32, 'NONE', 'hMUfhBGtXv', 'Majestic Landscapes', 'Journey Through the African Savannah', '#AD0000', 1, 0, 0, 'file:///android_asset/app_training/56b05eaa40382a10ff5946c6e15b3507_img_guides_african_savannah_small_image_opt.jpg', 'file:///android_asset/app_training/99909f5bfd14ae9b619d544dc7bbaa32_img_guides_african_savannah_big_opt.jpg');";
    /**
     * Position 36, the last of the #FF981B band 33 to 36. The subtitle's 'Nature''s' is the
     * escaped apostrophe form.
     */
    private static final String INSERT_Training_SummerGarden =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('3qKWB1ieRf', 1686735862293, 0, '#FF981B', 36, 'NONE', 'hMUfhBGtXv', 'Summer Garden', 'Nature''s Abundant Symphony', '#1C6004', 1, 0, 0, 'file:///android_asset/app_training/4bb0df800927eb731f32800c0282f650_img_guides_summer_garden_small_opt.jpg', 'file:///android_asset/app_training/bb1c51b9d2051e4c0b1d83cdcde77576_img_guides_summer_garden_big_opt.jpg');";
    /**
     * Position 20, the end of the first #FF5981 band (17 to 20). The small image's file name
     * spells the scene differently from bigImage's, so the two asset names cannot be derived from
     * one another.
     */
    private static final String INSERT_Training_BeyondTheStars =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('5k2a5mrKVn', 1686316543805, 0, '#FF5981', 20, 'NONE', 'hMUfhBGtXv', 'Beyond the Stars', 'Soundscape of an Alien Planet', '#361369', 1, 0, 0, 'file:///android_asset/app_training/f4e4c5aae23d7c20c27cab4195a239b3_img_guides_distand_alien_planet_small_opt.jpg', 'file:///android_asset/app_training/f5ffb3061bfe6841fee3fd6444b91564_img_guides_distant_alien_planet_big_opt.jpg');";
    private static final String INSERT_Training_ParisianCafe =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('5QhqZCmldK', 1686734566499, 0, '#FF5981', 31, 'NONE', 'hMUfhBGtXv', 'Parisian Café', 'A Delightful Sip of Sounds', '#02693E', 1, 0, 0, 'file:///android_asset/app_training/abb1b35e87d89aa3233056930d43e23f_img_guides_parisian_cafe_small_image_opt.jpg', 'file:///android_asset/app_training/f069140900ddd7d72e1b692c5b338ab3_img_guides_parisian_cafe_big_opt.jpg');";
    /**
     * Position 17, opening the first #FF5981 band. The stored name is 'Exploring a Magical
     * Forest', longer than the field name suggests, and its step text repeats it word for word.
     */
    private static final String INSERT_Training_MagicalForest =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('9AV8LgA94P', 1686316044480, 0, '#FF5981', 17, 'NONE', 'hMUfhBGtXv', 'Exploring a Magical Forest', 'A Realm of Wonder and Delight', '#04325E', 1, 0, 0, 'file:///android_asset/app_training/8c34c144e1a5fddf3edeb2228ed121b4_img_guides_magical_forest_small_opt.jpg', 'file:///android_asset/app_training/8478d72a7637cf082ceb52090c80a88e_img_guides_magical_forest_big_opt.jpg');";
    /**
     * Position 10, in the #F9CC68 band 9 to 12. Step '54Hh2RwkMj' below names this row's id
     * '9wUBrT3Jkn'.
     */
    private static final String INSERT_Training_EchoesFromTheDeep =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('9wUBrT3Jkn', 1686226389727, 0, '#F9CC68', 10, 'NONE', 'hMUfhBGtXv', 'Echoes from the Deep', 'A Whale-song Seranade', '#012A61', 1, 0, 0, 'file:///android_asset/app_training/e9e6841e64327031d6392ecd95e2b873_img_guides_whale_song_small_image_opt.jpg', 'file:///android_asset/app_training/7a9413c4419acf62df3ebbd7be74eb11_img_guides_whale_song_big_opt.jpg');";
    /**
     * Position 25, opening the #57CE63 band 25 to 28. Only its id, createdAt, position, names,
     * placeholderColor and images differ from the other trainings.
     */
    private static final String INSERT_Training_PeacefulLibrary =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('a2HaBBNNwH', 1686733071377, 0, '#57CE63', 25, 'NONE', 'hMUfhBGtXv', 'Peaceful Library', 'Space for Concentration and Focus', '#064408', 1, 0, 0, 'file:///android_asset/app_training/993b09b8bfb4e11149fd131a1ddb8985_img_guides_library_small_opt.jpg', 'file:///android_asset/app_training/263092b3fc9632775b4b9ddcfb4dbd8b_img_guides_library_big_opt.jpg');";
    /**
     * Position 7, in the #FA3D2F band 5 to 8. Step '5GUVXUA4iu' refers back to id 'bgQwGKipGK'.
     */
    private static final String INSERT_Training_MetroMedley =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('bgQwGKipGK', 1686225278950, 0, '#FA3D2F', 7, 'NONE', 'hMUfhBGtXv', 'Metro Medley', 'Beats from the Underground', '#00700B', 1, 0, 0, 'file:///android_asset/app_training/0472675a169539f64e04a9abde8467f8_img_guides_subway_station_small_opt.jpg', 'file:///android_asset/app_training/c09b8954e09a95393b02fc5d25458657_img_guides_subway_station_big_opt.jpg');";
    /**
     * Position 22, in the #29BBC6 band 21 to 24. The stored name is '1920s Speakeasy', with the
     * digits first, unlike the field name.
     */
    private static final String INSERT_Training_Speakeasy1920s =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('Do8P8VkjrM', 1686732215919, 0, '#29BBC6', 22, 'NONE', 'hMUfhBGtXv', '1920s Speakeasy', 'Sounds of a Bygone Era', '#003D23', 1, 0, 0, 'file:///android_asset/app_training/926cd8ddb6c4dcb50251120915bf2e13_img_guides_1920s_speakeasy_small_opt.jpg', 'file:///android_asset/app_training/f6d4535764ba7c9373baaf47916f27cd_img_guides_1920s_speakeasy_big_opt.jpg');";
    /**
     * Position 15 in the #62CB68 band. 'Nature''s Symphony' is written with a doubled quote, both
     * here and in its step text.
     */
    private static final String INSERT_Training_NaturesSymphony =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('DX9e5NeoHo', 1686227730078, 0, '#62CB68', 15, 'NONE', 'hMUfhBGtXv', 'Nature''s Symphony', 'Relax in the Great Outdoors', '#044D43', 1, 0, 0, 'file:///android_asset/app_training/55c8e7b8c5bd507c8d4463e7cac50001_img_guides_nature-based_relaxation_small_opt.jpg', 'file:///android_asset/app_training/aa41edd07aab85dfba1c8f7e6d08eed1_img_guides_nature-based_relaxation_big_opt.jpg');";
    /**
     * Position 37, the first of the #FF6262 band 37 to 40. Step '4BJ1OIDJIF' points at id
     * 'e81lsiBu4g'.
     */
    private static final String INSERT_Training_SonicChill =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('e81lsiBu4g', 1686736014907, 0, '#FF6262', 37, 'NONE', 'hMUfhBGtXv', 'Sonic Chill', 'Unwind with Rhythm and Groove', '#092270', 1, 0, 0, 'file:///android_asset/app_training/faaad38973720f2895b108bb650ba4fc_img_guides_chillout_electronic_small_opt.jpg', 'file:///android_asset/app_training/9be5eb6fb6fc1ffe56b09903c9210d23_img_guides_chillout_electronic_big_opt.jpg');";
    /**
     * Position 8, closing the #FA3D2F band. The subtitle's 'Children''s' needs the doubled quote
     * to stay inside the literal.
     */
    private static final String INSERT_Training_PlayfulEchoes =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('flFX7WvPJO', 1686225492638, 0, '#FA3D2F', 8, 'NONE', 'hMUfhBGtXv', 'Playful Echoes', 'A Visit to a Children''s Park', '#084F07', 1, 0, 0, 'file:///android_asset/app_training/233ce9b4335df8349c20835fe0cd5137_img_guides_park_with_children_playing_small_opt.jpg', 'file:///android_asset/app_training/5c7153c75f6b6dac19f5f63115169c43_img_guides_park_with_children_playing_big_opt.jpg');";
    /**
     * Position 24, the end of the #29BBC6 band. Step 'BwbPkEtlT8' names id 'fRQ8BgF0oA'.
     */
    private static final String INSERT_Training_EchoesOfAnEmpire =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('fRQ8BgF0oA', 1686732854398, 0, '#29BBC6', 24, 'NONE', 'hMUfhBGtXv', 'Echoes of an Empire', 'Walking the Ancient Roman Forum', '#0E3B7D', 1, 0, 0, 'file:///android_asset/app_training/504b78d6afe7761c544b1f3ec8829f5a_img_guides_ancient_roman_forum_small_opt.jpg', 'file:///android_asset/app_training/331184bf53fb40740736cf7851a06c37_img_guides_ancient_roman_forum_big_opt.jpg');";
    /**
     * Position 11 in the #F9CC68 band. Its single step is '9dWEufM2Fl'.
     */
    private static final String INSERT_Training_NighttimeOrchestra =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('g13yGaF3Qa', 1686226605769, 0, '#F9CC68', 11, 'NONE', 'hMUfhBGtXv', 'Nighttime Orchestra', 'A Chorus of Crickets', '#05561B', 1, 0, 0, 'file:///android_asset/app_training/458ed3fff942600c043691e77f8d16e6_img_guides_crickets_at_night_small_image_opt.jpg', 'file:///android_asset/app_training/3777a80f5d7b3ee638c210ec00c3613b_img_guides_crickets_at_night_big_opt.jpg');";
    /**
     * Position 30 in the second #FF5981 band. placeholderColor is a separate literal from color
     * and is not computed from it.
     */
    private static final String INSERT_Training_ZenOasis =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('glxxdnBVXE', 1686734354962, 0, '#FF5981', 30, 'NONE', 'hMUfhBGtXv', 'Zen Oasis', 'A Breath of Serenity in a Japanese Garden', '#B90707', 1, 0, 0, 'file:///android_asset/app_training/3df111f5e4be6f73c855fb2a4302120c_img_guides_japanese_garden_small_image_opt.jpg', 'file:///android_asset/app_training/5240358acc8cfa23d1c70f61b474f3cc_img_guides_japanese_garden_big_opt.jpg');";
    /**
     * Position 12, closing the #F9CC68 band. The two image file names use different prefixes
     * (img_guide_ versus img_guides_), so they must be kept as written.
     */
    private static final String INSERT_Training_SongsOfThePack =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('HYOwph4Pbh', 1686226947372, 0, '#F9CC68', 12, 'NONE', 'hMUfhBGtXv', 'Songs of the Pack', 'The Haunting Call of Wolves', '#023850', 1, 0, 0, 'file:///android_asset/app_training/0b646ddb2af1f9a26c27b226b6ee29ac_img_guide_wolves_howling_small_image_opt.jpg', 'file:///android_asset/app_training/5e08a916c6a7cadd4a47e73909db0250_img_guides_wolves_howling_big_opt.jpg');";
    /**
     * Position 1, the first of the #B17BD4 band 1 to 4. Step 'uWPuKndv4b' names id 'IJHhXGRaur'.
     */
    private static final String INSERT_Training_EnchantingRainforest =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('IJHhXGRaur', 1686223229721, 0, '#B17BD4', 1, 'NONE', 'hMUfhBGtXv', 'Enchanting Rainforest', 'Tranquility Among the Birds and Trees', '#136905', 1, 0, 0, 'file:///android_asset/app_training/2d85e50f0b3932f34a05e727653950fb_img_guides_rainforest_small_opt.jpg', 'file:///android_asset/app_training/64387216da879bda57dd880a39dc6b89_img_guides_rainforest_big_opt.jpg');";
    /**
     * Position 38 in the #FF6262 band. Its one step is 'HZgoUgGH5p'.
     */
    private static final String INSERT_Training_LoungeVibes =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('JroTDH6Dp2', 1686736361362, 0, '#FF6262', 38, 'NONE', 'hMUfhBGtXv', 'Lounge Vibes', 'Chill Scene with a Natural Groove', '#072771', 1, 0, 0, 'file:///android_asset/app_training/69f046ec1b830c90ddbce2822051b5ad_img_guides_smooth_jazz_small_opt.jpg', 'file:///android_asset/app_training/2c26e79062d92d17f56adbccd4033f38_img_guides_smooth_jazz_big_opt.jpg');";
    /**
     * Position 18 in the first #FF5981 band. Step 'cbyZZ5xBgw' refers to id 'jZjt57D5yQ'.
     */
    private static final String INSERT_Training_CelestialHarmonies =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('jZjt57D5yQ', 1686316193870, 0, '#FF5981', 18, 'NONE', 'hMUfhBGtXv', 'Celestial Harmonies', 'A Journey Through the Cosmos', '#06348D', 1, 0, 0, 'file:///android_asset/app_training/ae32f66b7551b6080b5f7e6ba5c6e04b_img_guides_spaceship_hum_small_opt.jpg', 'file:///android_asset/app_training/bb2da570d8bdb11f5ecfd5cfd68a1bdc_img_guides_spaceship_hum_big_opt.jpg');";
    /**
     * Position 26 in the #57CE63 band. Its step row is 'DdHBjOXDtd'.
     */
    private static final String INSERT_Training_SynergeticSounds =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('KsyN2YO6fj', 1686733238519, 0, '#57CE63', 26, 'NONE', 'hMUfhBGtXv', 'Synergetic Sounds', 'The Pulse of a Co-Working Space', '#C23103', 1, 0, 0, 'file:///android_asset/app_training/2cc056c4c9808c37eae9a1b55c948d45_img_guides_coworking_space_small_opt.jpg', 'file:///android_asset/app_training/50ade1af0f1bda321932f439eb40b00e_img_guides_coworking_space_big_opt.jpg');";
    /**
     * Position 9, opening the #F9CC68 band. Step 'vcl6etMKen' points at id 'LMJ06BFC6w'.
     */
    private static final String INSERT_Training_DawnChorus =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('LMJ06BFC6w', 1686226192225, 0, '#F9CC68', 9, 'NONE', 'hMUfhBGtXv', 'Dawn Chorus', 'Idyllic Morning Birdsong', '#B82F00', 1, 0, 0, 'file:///android_asset/app_training/a3385a09ea7d32e1cf1895f1a30689d5_img_guides_bird_song_small_image_opt.jpg', 'file:///android_asset/app_training/e3fd158d473a9ed8274617c3a2ade309_img_guides_bird_song_big_opt.jpg');";
    /**
     * Position 23 in the #29BBC6 band. Its one step is 'ZIkwoezChb'.
     */
    private static final String INSERT_Training_VictorianTeaRoom =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('mGHFcIHNBE', 1686732424649, 0, '#29BBC6', 23, 'NONE', 'hMUfhBGtXv', 'Victorian Tea Room', 'Clink and Clatter at High Tea', '#D44E02', 1, 0, 0, 'file:///android_asset/app_training/4a96a0ad9940ab4ea030ba8d4a360339_img_guides_victorian_tea_room_small_opt.jpg', 'file:///android_asset/app_training/ea531d4ba1b028aa57d20788e2e1f9b4_img_guides_victorian_tea_room_big_opt.jpg');";
    /**
     * Position 35 in the #FF981B band. Step '02kZK5L1sv' names id 'OQguenqEUq'.
     */
    private static final String INSERT_Training_MelodiesOfSpring =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('OQguenqEUq', 1686735689215, 0, '#FF981B', 35, 'NONE', 'hMUfhBGtXv', 'Melodies of Spring', 'Emerge from Rest into Renewal', '#8A214F', 1, 0, 0, 'file:///android_asset/app_training/f73bf97c32ef96dab2338f837cc3f8fc_img_guides_spring_meadow_small_opt.jpg', 'file:///android_asset/app_training/04521a86e2825334c9c54d6f67649019_img_guides_spring_meadow_big_opt.jpg');";
    /**
     * Position 5, opening the #FA3D2F band. Its step is 'cq8z2TtI2E'.
     */
    private static final String INSERT_Training_UrbanAmbiance =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('pGJoElnerN', 1686224694578, 0, '#FA3D2F', 5, 'NONE', 'hMUfhBGtXv', 'Urban Ambiance', 'Hustle and Bustle of a Busy Street', '#004C93', 1, 0, 0, 'file:///android_asset/app_training/a9b28711254cdb29556d9ff27028f9c5_img_guides_busy_street_small_opt.jpg', 'file:///android_asset/app_training/0f3e1c26d8701b915ad432398c68eb37_img_guides_busy_street_big_opt.jpg');";
    /**
     * Position 33, the first of the #FF981B band. Both image file names use the img_guide_ prefix
     * rather than img_guides_.
     */
    private static final String INSERT_Training_CrimsonCanopy =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('Pvxrm3rDkB', 1686734905156, 0, '#FF981B', 33, 'NONE', 'hMUfhBGtXv', 'Crimson Canopy', 'The Song of Autumn', '#B90000', 1, 0, 0, 'file:///android_asset/app_training/002129daff1c99842b676265202b0c93_img_guide_autumn_forest_small_opt.jpg', 'file:///android_asset/app_training/3377f3bc228eb07480d030b3195e8e31_img_guide_autumn_forest_big_opt.jpg');";
    /**
     * Position 34 in the #FF981B band. Step 'YoWBFs0iZF' refers to id 'Qh0K7CryKZ'.
     */
    private static final String INSERT_Training_SnowfallSonata =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('Qh0K7CryKZ', 1686735566778, 0, '#FF981B', 34, 'NONE', 'hMUfhBGtXv', 'Snowfall Sonata', 'The Soundscape of a Winter Wonderland', '#003F92', 1, 0, 0, 'file:///android_asset/app_training/3adbf4bcb2c51a5ce953300c8880ee74_img_guides_winter_wonderland_small_opt.jpg', 'file:///android_asset/app_training/55c09239853ed16e8d44e358192a920f_img_guides_winter_wonderland_big_opt.jpg');";
    /**
     * Position 21, opening the #29BBC6 band. The small and big image names spell the market word
     * differently, so neither can be built from the other.
     */
    private static final String INSERT_Training_TalesOfTheBazaar =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('r9FtEEhBTc', 1686731805784, 0, '#29BBC6', 21, 'NONE', 'hMUfhBGtXv', 'Tales of the Bazaar', 'Exploring the Medieval Market', '#971408', 1, 0, 0, 'file:///android_asset/app_training/1d45eaaac92b7475b93eb0a1891f8b0b_img_guides_medievel_market_small_opt.jpg', 'file:///android_asset/app_training/31d8f7b0ec60795875aaf17e9f9f3bac_img_guides_medieval_market_big_opt.jpg');";
    /**
     * Position 28, closing the #57CE63 band. Its step row is 'xT15ABMeMw'.
     */
    private static final String INSERT_Training_ResearchAndInquiry =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('rQOrvUCZUT', 1686734040207, 0, '#57CE63', 28, 'NONE', 'hMUfhBGtXv', 'Research and Inquiry', 'Nurturing Curiosity in the Science Lab', '#0089A0', 1, 0, 0, 'file:///android_asset/app_training/1e4cacd05e85cc798a6113c8a1b0d3e5_img_guides_science_laboratory_small_opt.jpg', 'file:///android_asset/app_training/7d64a0cc86d60512a80829d3f7b99a60_img_guides_science_laboratory_big_opt.jpg');";
    /**
     * Position 29, opening the second #FF5981 band. Its step is 'hCa0JJRCSi'.
     */
    private static final String INSERT_Training_TropicalParadise =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('skSaPZ6KSD', 1686734207305, 0, '#FF5981', 29, 'NONE', 'hMUfhBGtXv', 'Tropical Paradise', 'Soak in the Beauty of the Coast', '#066E87', 1, 0, 0, 'file:///android_asset/app_training/85e0901358b17d3da39a449b8e3e0e35_img_guides_topical_beach_small_image_opt.jpg', 'file:///android_asset/app_training/3189a0fe62f17a77f59cc515f7ab0a94_img_guides_topical_beach_big_opt.jpg');";
    /**
     * Position 27 in the #57CE63 band. Only its small image uses the img_guide_ prefix; bigImage
     * uses img_guides_.
     */
    private static final String INSERT_Training_UnleashYourCreativity =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('sy1YcfuyEf', 1686733396055, 0, '#57CE63', 27, 'NONE', 'hMUfhBGtXv', 'Unleash Your Creativity', 'Sounds of a Bustling Art Studio', '#3B7C30', 1, 0, 0, 'file:///android_asset/app_training/78f77f41123b14e32916bb7049e17a65_img_guide_art_studio_small_image_opt.jpg', 'file:///android_asset/app_training/3bd7b310718c1c6c7aa8ea3d0ab1e66b_img_guides_art_studio_big_opt.jpg');";
    /**
     * Position 13, opening the #62CB68 band. Step 'WPeB7yT4XW' names id 'TppJpgiK5Z'.
     */
    private static final String INSERT_Training_TranquilVibrations =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('TppJpgiK5Z', 1686227311235, 0, '#62CB68', 13, 'NONE', 'hMUfhBGtXv', 'Tranquil Vibrations', 'Invite the Mind to Stillness', '#00534C', 1, 0, 0, 'file:///android_asset/app_training/cf1708b985788827a4909c5acc6e2793_img_guides_tibetan_singing_bowl_small_opt.jpg', 'file:///android_asset/app_training/552075168e9fdf513e55e0f59addf3c3_img_guides_tibetan_singing_bowl_big_opt.jpg');";
    /**
     * Position 19 in the first #FF5981 band. Its step is 'KDlTXQtDZH'.
     */
    private static final String INSERT_Training_UnderwaterRhapsody =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('W7SCXM5Vik', 1686316350157, 0, '#FF5981', 19, 'NONE', 'hMUfhBGtXv', 'Underwater Rhapsody', 'Life Beneath the Ocean Waves', '#3A608E', 1, 0, 0, 'file:///android_asset/app_training/88881005593eda88779a158a04262a3d_img_guides_underwater_city_small_opt.jpg', 'file:///android_asset/app_training/951115a034caa1e8a3bec1adaa2b6a15_img_guides_underwater_city_big_opt.jpg');";
    /**
     * Position 40, the highest in use and the end of the #FF6262 band. Step '5NbPqYs1Ld' points at
     * id 'X7XqOYMXXf'.
     */
    private static final String INSERT_Training_GuitarReverberations =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('X7XqOYMXXf', 1686736615129, 0, '#FF6262', 40, 'NONE', 'hMUfhBGtXv', 'Guitar Reverberations', 'Focus to Resonating Strings', '#A30015', 1, 0, 0, 'file:///android_asset/app_training/e799ea0d25010806734bfa196d6204c1_img_guides_ambient_guitar_small_opt.jpg', 'file:///android_asset/app_training/0b16ec91a9e8a0b117ca3fa1cdab4f78_img_guides_ambient_guitar_big_opt.jpg');";
    /**
     * Position 4, closing the #B17BD4 band. Its step is 'tYEHQCQDzb'.
     */
    private static final String INSERT_Training_WhispersOfAStream =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('XdJKCJTwmr', 1686224170660, 0, '#B17BD4', 4, 'NONE', 'hMUfhBGtXv', 'Whispers of a Stream', 'Serene Brookside Melodies', '#05326B', 1, 0, 0, 'file:///android_asset/app_training/b8dbed737655ae6bc72d0639d48d5893_img_guides_babbling_brook_small_opt.jpg', 'file:///android_asset/app_training/a2c6ccef48694535983e79adce2d4e0a_img_guides_babbling_brook_big_opt.jpg');";
    /**
     * Position 39 in the #FF6262 band. Step 'd9bfiBVMR3' refers to id 'XJCRpVs0X7'.
     */
    private static final String INSERT_Training_ClassicalMusic =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('XJCRpVs0X7', 1686736487528, 0, '#FF6262', 39, 'NONE', 'hMUfhBGtXv', 'Classical Music', 'Sit Back with Timeless Masterpieces', '#155A01', 1, 0, 0, 'file:///android_asset/app_training/6504044c5f78c7489b8324c61c5ecb65_img_guides_classical_music_small_opt.jpg', 'file:///android_asset/app_training/3d1a4c74aecd18a2e0546d1d6549241d_img_guides_classical_music_big_opt.jpg');";
    /**
     * Position 6 in the #FA3D2F band. Its one step is 'feNIomYMnN'.
     */
    private static final String INSERT_Training_MorningEspresso =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('XKWbfM1GwI', 1686225104466, 0, '#FA3D2F', 6, 'NONE', 'hMUfhBGtXv', 'Morning Espresso', 'Sounds of a Cozy Coffee Shop', '#05591C', 1, 0, 0, 'file:///android_asset/app_training/18fc760d227747342cf57a53d504ed79_img_guides_coffee_shop_small_opt.jpg', 'file:///android_asset/app_training/61fbcf0712751c73b0fa7991e5a8f021_img_guides_coffee_shop_big_opt.jpg');";
    /**
     * Position 3 in the #B17BD4 band. Step 'wAoi5y8MDH' names id 'YKR9Kcwp4B'.
     */
    private static final String INSERT_Training_StormySerenade =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('YKR9Kcwp4B', 1686223973044, 0, '#B17BD4', 3, 'NONE', 'hMUfhBGtXv', 'Stormy Serenade', 'A Soundscape of Thunder and Rain', '#0C3260', 1, 0, 0, 'file:///android_asset/app_training/7afe606acaac6c0ca4bbf2ea4fddfa70_img_guides_thunderstorm_small_opt.jpg', 'file:///android_asset/app_training/9cc01d6948e6e218269b56a1e0d07057_img_guides_thunderstorm_big_opt.jpg');";
    /**
     * Position 14 in the #62CB68 band. Its step is 'iqtLZvBJ1z'.
     */
    private static final String INSERT_Training_JourneyWithin =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('z1z7cnRzeO', 1686227544633, 0, '#62CB68', 14, 'NONE', 'hMUfhBGtXv', 'Journey Within', 'ASMR Relaxation', '#054077', 1, 0, 0, 'file:///android_asset/app_training/bda5179d7e602051be6920e843921d45_img_guides_guided_meditation_small_opt.jpg', 'file:///android_asset/app_training/d9a385b554d647ba4568d07d1c18bf5f_img_guides_guided_meditation_big_opt.jpg');";
    /**
     * Position 2 in the #B17BD4 band, the last training in the array. Step 'gCZC81QNqs' names id
     * 'zd6a1RgdM9'.
     */
    private static final String INSERT_Training_EternalTides =
            "INSERT OR IGNORE INTO training (id, createdAt, updatedAt, color, position, downloadState, habitIds, name, subtitle, placeholderColor, trainingStepCount, allowSkip, isAvailableOffline, image, bigImage) VALUES ('zd6a1RgdM9', 1686223494119, 0, '#B17BD4', 2, 'NONE', 'hMUfhBGtXv', 'Eternal Tides', 'Soothing Seaside Harmonies', '#012275', 1, 0, 0, 'file:///android_asset/app_training/1c4e666169eb6182c1f48c0b430f568c_img_guides_ocean_waves_small_opt.jpg', 'file:///android_asset/app_training/dcb47759cd57757172022227dc2adb52_img_guides_ocean_waves_big_opt.jpg');";
    /**
     * Each of the forty step rows uses the same ten columns and the same literals for isTextWhite
     * (1), isFullScreen (1), position (1) and duration (0). This matches trainingStepCount 1 on
     * every training. Each text repeats its training's name exactly. The image is a different
     * asset file from the training's bigImage, though the base name is the same. This one belongs
     * to 'OQguenqEUq'.
     */
    private static final String INSERT_TrainingStep_MelodiesOfSpring =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('02kZK5L1sv', 1686735756929, 1688472672987, 1, 1, 1, 'OQguenqEUq', 0, 'Melodies of Spring', 'file:///android_asset/app_training/c8518d9b0cd8e9fff9ba25263aafb683_img_guides_spring_meadow_big_opt.jpg');";
    /**
     * Sole step of training 'e81lsiBu4g'. Changing that training's id without changing this
     * training_id would leave the step pointing at no row.
     */
    private static final String INSERT_TrainingStep_SonicChill =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('4BJ1OIDJIF', 1686736289317, 1688472757146, 1, 1, 1, 'e81lsiBu4g', 0, 'Sonic Chill', 'file:///android_asset/app_training/f39f42ef834eeba66b6a0fea99bc791f_img_guides_chillout_electronic_big_opt.jpg');";
    /**
     * Sole step of 'Echoes from the Deep' ('9wUBrT3Jkn'); it keeps its own id, '54Hh2RwkMj',
     * independent of the training's.
     */
    private static final String INSERT_TrainingStep_EchoesFromTheDeep =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('54Hh2RwkMj', 1686226503896, 1688469595430, 1, 1, 1, '9wUBrT3Jkn', 0, 'Echoes from the Deep', 'file:///android_asset/app_training/ff3be38d587d96f1e9b8b0a3cb058b5c_img_guides_whale_song_big_opt.jpg');";
    /**
     * Step for training 'bgQwGKipGK'. Its text must be edited together with the training name,
     * since neither is read from the other.
     */
    private static final String INSERT_TrainingStep_MetroMedley =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('5GUVXUA4iu', 1686225357107, 1688469277889, 1, 1, 1, 'bgQwGKipGK', 0, 'Metro Medley', 'file:///android_asset/app_training/57d6c1f71c012c245efc1e13c6c91ec2_img_guides_subway_station_big_opt.jpg');";
    /**
     * Step for training 'X7XqOYMXXf', the position-40 training. The step's own position is 1, as
     * on every step.
     */
    private static final String INSERT_TrainingStep_GuitarReverberations =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('5NbPqYs1Ld', 1686736670572, 1688473243431, 1, 1, 1, 'X7XqOYMXXf', 0, 'Guitar Reverberations', 'file:///android_asset/app_training/50be09a3e310f1076e15056df3728e10_img_guides_ambient_guitar_big_opt.jpg');";
    /**
     * Step for 'DX9e5NeoHo'. 'Nature''s Symphony' needs the doubled quote here as well as in the
     * training row.
     */
    private static final String INSERT_TrainingStep_NaturesSymphony =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('8iMc2Lplt8', 1686227789435, 1688470329314, 1, 1, 1, 'DX9e5NeoHo', 0, 'Nature''s Symphony', 'file:///android_asset/app_training/aa7a6f88d29b7a56947b26487609d17b_img_guides_nature-based_relaxation_big_opt.jpg');";
    /**
     * Sole step of training 'g13yGaF3Qa'.
     */
    private static final String INSERT_TrainingStep_NighttimeOrchestra =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('9dWEufM2Fl', 1686226801240, 1688469705645, 1, 1, 1, 'g13yGaF3Qa', 0, 'Nighttime Orchestra', 'file:///android_asset/app_training/7a4618efe1dab8b964c14d1b5799e7e8_img_guides_crickets_at_night_big_opt.jpg');";
    /**
     * Step for training '1Xw6y3FMP4'. Its duration literal is 0, like every step here.
     */
    private static final String INSERT_TrainingStep_MajesticLandscapes =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('9TCPQfBWQ5', 1686734802652, 1688472365514, 1, 1, 1, '1Xw6y3FMP4', 0, 'Majestic Landscapes', 'file:///android_asset/app_training/cb9583f2936e1e69eb59c9a82d6a32f4_img_guides_african_savannah_big_opt.jpg');";
    /**
     * Sole step of training 'flFX7WvPJO'.
     */
    private static final String INSERT_TrainingStep_PlayfulEchoes =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('a27Fe1RPtn', 1686225572154, 1688469372193, 1, 1, 1, 'flFX7WvPJO', 0, 'Playful Echoes', 'file:///android_asset/app_training/7a01a4aac49e26a10b85bf66c590d389_img_guides_park_with_children_playing_big_opt.jpg');";
    /**
     * Step for training 'fRQ8BgF0oA'.
     */
    private static final String INSERT_TrainingStep_EchoesOfAnEmpire =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('BwbPkEtlT8', 1686732950326, 1688471450138, 1, 1, 1, 'fRQ8BgF0oA', 0, 'Echoes of an Empire', 'file:///android_asset/app_training/d4ba8c5182458341a4e4885a8326e59d_img_guides_ancient_roman_forum_big_opt.jpg');";
    /**
     * Step for training 'jZjt57D5yQ'.
     */
    private static final String INSERT_TrainingStep_CelestialHarmonies =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('cbyZZ5xBgw', 1686316262079, 1688470916631, 1, 1, 1, 'jZjt57D5yQ', 0, 'Celestial Harmonies', 'file:///android_asset/app_training/d2c63f6d0ea31cc1b23f48f611dddf6d_img_guides_spaceship_hum_big_opt.jpg');";
    /**
     * Sole step of training 'glxxdnBVXE'.
     */
    private static final String INSERT_TrainingStep_ZenOasis =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('ci59r6voEf', 1686734434670, 1688472212065, 1, 1, 1, 'glxxdnBVXE', 0, 'Zen Oasis', 'file:///android_asset/app_training/4323beab38490e565b0ec7af9dad2975_img_guides_japanese_garden_big_opt.jpg');";
    /**
     * Step for training 'pGJoElnerN'.
     */
    private static final String INSERT_TrainingStep_UrbanAmbiance =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('cq8z2TtI2E', 1686224858171, 1688469057270, 1, 1, 1, 'pGJoElnerN', 0, 'Urban Ambiance', 'file:///android_asset/app_training/5211fb519256b424dd277267c96344ca_img_guides_busy_street_big_opt.jpg');";
    /**
     * Step for training '5k2a5mrKVn'. Its image file name uses the 'distant' spelling, as the
     * training's bigImage does.
     */
    private static final String INSERT_TrainingStep_BeyondTheStars =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('crqUAvv46r', 1686316634619, 1688471116295, 1, 1, 1, '5k2a5mrKVn', 0, 'Beyond the Stars', 'file:///android_asset/app_training/701c87cd970e9e6718c2f83daef236d5_img_guides_distant_alien_planet_big_opt.jpg');";
    /**
     * Step for training 'XJCRpVs0X7'.
     */
    private static final String INSERT_TrainingStep_ClassicalMusic =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('d9bfiBVMR3', 1686736550156, 1686736866101, 1, 1, 1, 'XJCRpVs0X7', 0, 'Classical Music', 'file:///android_asset/app_training/dd8fceca82a8a9b667fa834aa0531210_img_guides_classical_music_big_opt.jpg');";
    /**
     * Sole step of training 'KsyN2YO6fj'.
     */
    private static final String INSERT_TrainingStep_SynergeticSounds =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('DdHBjOXDtd', 1686733304549, 1688471609482, 1, 1, 1, 'KsyN2YO6fj', 0, 'Synergetic Sounds', 'file:///android_asset/app_training/0b30b5b916a99eb4a61a1214a52c51aa_img_guides_coworking_space_big_opt.jpg');";
    /**
     * Step for training '3qKWB1ieRf'.
     */
    private static final String INSERT_TrainingStep_SummerGarden =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('eU8Y7GXnOm', 1686735911215, 1686736847086, 1, 1, 1, '3qKWB1ieRf', 0, 'Summer Garden', 'file:///android_asset/app_training/484a467942cf62f6d576425cc707b005_img_guides_summer_garden_big_opt.jpg');";
    /**
     * Step for training 'XKWbfM1GwI'.
     */
    private static final String INSERT_TrainingStep_MorningEspresso =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('feNIomYMnN', 1686225168742, 1688469137310, 1, 1, 1, 'XKWbfM1GwI', 0, 'Morning Espresso', 'file:///android_asset/app_training/7ff75c91f873e4c789396c485337d605_img_guides_coffee_shop_big_opt.jpg');";
    /**
     * Step for training 'zd6a1RgdM9'.
     */
    private static final String INSERT_TrainingStep_EternalTides =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('gCZC81QNqs', 1686223600014, 1688468539869, 1, 1, 1, 'zd6a1RgdM9', 0, 'Eternal Tides', 'file:///android_asset/app_training/a5cf1ee702cd45f9340e656721de08f2_img_guides_ocean_waves_big_opt.jpg');";
    /**
     * Sole step of training 'skSaPZ6KSD'.
     */
    private static final String INSERT_TrainingStep_TropicalParadise =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('hCa0JJRCSi', 1686734263766, 1688471872600, 1, 1, 1, 'skSaPZ6KSD', 0, 'Tropical Paradise', 'file:///android_asset/app_training/7dedd63679d83e4d931f53949f043f38_img_guides_topical_beach_big_opt.jpg');";
    /**
     * Step for training 'JroTDH6Dp2'.
     */
    private static final String INSERT_TrainingStep_LoungeVibes =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('HZgoUgGH5p', 1686736417681, 1688473144345, 1, 1, 1, 'JroTDH6Dp2', 0, 'Lounge Vibes', 'file:///android_asset/app_training/be5f222dd8d92bb621964acdcdff7fa5_img_guides_smooth_jazz_big_opt.jpg');";
    /**
     * Step for training 'z1z7cnRzeO'.
     */
    private static final String INSERT_TrainingStep_JourneyWithin =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('iqtLZvBJ1z', 1686227609415, 1688470198667, 1, 1, 1, 'z1z7cnRzeO', 0, 'Journey Within', 'file:///android_asset/app_training/911033b8217d8f78e5c3cad812ad9bd2_img_guides_guided_meditation_big_opt.jpg');";
    /**
     * Step for training 'sy1YcfuyEf'. Its image uses img_guides_, unlike the training's small
     * image.
     */
    private static final String INSERT_TrainingStep_UnleashYourCreativity =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('JmDEW6g6fz', 1686733453974, 1688471661118, 1, 1, 1, 'sy1YcfuyEf', 0, 'Unleash Your Creativity', 'file:///android_asset/app_training/6961810a4b113775de120c70bbecdfbf_img_guides_art_studio_big_opt.jpg');";
    /**
     * Sole step of training 'W7SCXM5Vik'.
     */
    private static final String INSERT_TrainingStep_UnderwaterRhapsody =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('KDlTXQtDZH', 1686316440664, 1688471010851, 1, 1, 1, 'W7SCXM5Vik', 0, 'Underwater Rhapsody', 'file:///android_asset/app_training/779bd04577a702655589f8026e6058b4_img_guides_underwater_city_big_opt.jpg');";
    /**
     * Step for training '9AV8LgA94P'. The text carries the full stored name, 'Exploring a Magical
     * Forest'.
     */
    private static final String INSERT_TrainingStep_MagicalForest =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('n3sXDu06ac', 1686316106836, 1688470563768, 1, 1, 1, '9AV8LgA94P', 0, 'Exploring a Magical Forest', 'file:///android_asset/app_training/58e02eef45f826acb48a89e23fe5ee62_img_guides_magical_forest_big_opt.jpg');";
    /**
     * Step for training 'Pvxrm3rDkB'. Like that training's images, its file name keeps the
     * img_guide_ prefix.
     */
    private static final String INSERT_TrainingStep_CrimsonCanopy =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('pa7iomU4GA', 1686735059582, 1688472551708, 1, 1, 1, 'Pvxrm3rDkB', 0, 'Crimson Canopy', 'file:///android_asset/app_training/cf6dfe51ccef95b88c9bd36579d0d7a9_img_guide_autumn_forest_big_opt.jpg');";
    /**
     * Step for training '5QhqZCmldK'. The raw é in its text depends on the source encoding in the
     * same way as in the training row.
     */
    private static final String INSERT_TrainingStep_ParisianCafe =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('QCLkhEzCMI', 1686734615412, 1686736818407, 1, 1, 1, '5QhqZCmldK', 0, 'Parisian Café', 'file:///android_asset/app_training/2b385168683e63ebccbd66465c8bc5c8_img_guides_parisian_cafe_big_opt.jpg');";
    /**
     * Sole step of training 'a2HaBBNNwH'.
     */
    private static final String INSERT_TrainingStep_PeacefulLibrary =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('rAe9EmP3xm', 1686733126681, 1688471504831, 1, 1, 1, 'a2HaBBNNwH', 0, 'Peaceful Library', 'file:///android_asset/app_training/3642bcff8fe3bf696d060f9b80d4e3c6_img_guides_library_big_opt.jpg');";
    /**
     * Step for training 'r9FtEEhBTc'.
     */
    private static final String INSERT_TrainingStep_TalesOfTheBazaar =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('rb5FIqCq0r', 1686731933707, 1688471220182, 1, 1, 1, 'r9FtEEhBTc', 0, 'Tales of the Bazaar', 'file:///android_asset/app_training/85d188aa142e49dd92c3c0baa6c1955d_img_guides_medieval_market_big_opt.jpg');";
    /**
     * Step for training 'XdJKCJTwmr'.
     */
    private static final String INSERT_TrainingStep_WhispersOfAStream =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('tYEHQCQDzb', 1686224260422, 1688468930148, 1, 1, 1, 'XdJKCJTwmr', 0, 'Whispers of a Stream', 'file:///android_asset/app_training/24c551d5c58e92090644d9dec020cfb5_img_guides_babbling_brook_big_opt.jpg');";
    /**
     * Step for training 'IJHhXGRaur', the position-1 training.
     */
    private static final String INSERT_TrainingStep_EnchantingRainforest =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('uWPuKndv4b', 1686223363578, 1688468381787, 1, 1, 1, 'IJHhXGRaur', 0, 'Enchanting Rainforest', 'file:///android_asset/app_training/de7112ff955f44335311f363539d995a_img_guides_rainforest_big_opt.jpg');";
    /**
     * Sole step of training 'LMJ06BFC6w'.
     */
    private static final String INSERT_TrainingStep_DawnChorus =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('vcl6etMKen', 1686226301347, 1688469485032, 1, 1, 1, 'LMJ06BFC6w', 0, 'Dawn Chorus', 'file:///android_asset/app_training/599421fe726dabab2b1c77f9657ac891_img_guides_bird_song_big_opt.jpg');";
    /**
     * Step for training 'YKR9Kcwp4B'.
     */
    private static final String INSERT_TrainingStep_StormySerenade =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('wAoi5y8MDH', 1686224049898, 1688468658882, 1, 1, 1, 'YKR9Kcwp4B', 0, 'Stormy Serenade', 'file:///android_asset/app_training/9d513f7c59faed42918131c90e6a38c2_img_guides_thunderstorm_big_opt.jpg');";
    /**
     * Step for training 'TppJpgiK5Z'.
     */
    private static final String INSERT_TrainingStep_TranquilVibrations =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('WPeB7yT4XW', 1686227406675, 1688469944362, 1, 1, 1, 'TppJpgiK5Z', 0, 'Tranquil Vibrations', 'file:///android_asset/app_training/e84d542762009b97c7ccbedd6091f8e9_img_guides_tibetan_singing_bowl_big_opt.jpg');";
    /**
     * Step for training 'HYOwph4Pbh'. Its image uses img_guides_, while the training's small image
     * uses img_guide_.
     */
    private static final String INSERT_TrainingStep_SongsOfThePack =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('WrFG0G2IND', 1686227043738, 1688469834196, 1, 1, 1, 'HYOwph4Pbh', 0, 'Songs of the Pack', 'file:///android_asset/app_training/2f706b046e5fb5398fef31e43c046b3b_img_guides_wolves_howling_big_opt.jpg');";
    /**
     * Step for training 'Do8P8VkjrM'. Its text, '1920s Speakeasy', matches the stored training
     * name.
     */
    private static final String INSERT_TrainingStep_Speakeasy1920s =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('X1mViSYTmQ', 1686732289988, 1686736765094, 1, 1, 1, 'Do8P8VkjrM', 0, '1920s Speakeasy', 'file:///android_asset/app_training/0b532349f75565c7a65f327bec401273_img_guides_1920s_speakeasy_big_opt.jpg');";
    /**
     * Sole step of training 'rQOrvUCZUT'.
     */
    private static final String INSERT_TrainingStep_ResearchAndInquiry =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('xT15ABMeMw', 1686734100668, 1688471797935, 1, 1, 1, 'rQOrvUCZUT', 0, 'Research and Inquiry', 'file:///android_asset/app_training/fb51457ff0b990dde0888a879408b4af_img_guides_science_laboratory_big_opt.jpg');";
    /**
     * Step for training '0xlEpCsAG7'.
     */
    private static final String INSERT_TrainingStep_GentleMelodies =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('YCynzOwGgD', 1686227974463, 1688470465464, 1, 1, 1, '0xlEpCsAG7', 0, 'Gentle Melodies', 'file:///android_asset/app_training/0d848be0cf1ef47f9336afb054bccdf9_img_guides_soothing_instrumental_music_big_opt.jpg');";
    /**
     * Step for training 'Qh0K7CryKZ'.
     */
    private static final String INSERT_TrainingStep_SnowfallSonata =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('YoWBFs0iZF', 1686735620615, 1688472611687, 1, 1, 1, 'Qh0K7CryKZ', 0, 'Snowfall Sonata', 'file:///android_asset/app_training/db15aed048cdcc349bbada1f917569c5_img_guides_winter_wonderland_big_opt.jpg');";
    /**
     * Step for training 'mGHFcIHNBE', the last of the 96 statements returned by the English list.
     */
    private static final String INSERT_TrainingStep_VictorianTeaRoom =
            "INSERT OR IGNORE INTO trainingstep (id, createdAt, updatedAt, isTextWhite, isFullScreen, position, training_id, duration, text, image) VALUES ('ZIkwoezChb', 1686732484517, 1686736773331, 1, 1, 1, 'mGHFcIHNBE', 0, 'Victorian Tea Room', 'file:///android_asset/app_training/8c07e1447bfc149fbf3afa0e66aa37df_img_guides_victorian_tea_room_big_opt.jpg');";
}
