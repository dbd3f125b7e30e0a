package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;

import app.repository.SkillLevelRepository;

public class SkillContext {

    Skill skill;
    SkillLevelRepository skillLevelRepository;

    public SkillContext(Skill skill, SkillLevelRepository skillLevelRepository) {
        this.skill = skill;
        this.skillLevelRepository = skillLevelRepository;
    }

    public LordeRenContext getGoal() {
        // The goal is looked up by the skill's uid on every call, and a new LordeRenContext is
        // built each time.
        LordeRen lordeRen = skillLevelRepository.findGoal(skill.getUid()).getLordeRen();
        return new LordeRenContext(lordeRen);
    }

    public String getId() {
        return skill.getUid();
    }

    public String getTitle() {
        // The title is read through the property accessor rather than a dedicated getter.
        return skill.get(Skill.titleProperty);
    }


}
