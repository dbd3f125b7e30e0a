package skillcontent;

/** Repository of the skills' content. */
public final class SkillContentRepository {
}
