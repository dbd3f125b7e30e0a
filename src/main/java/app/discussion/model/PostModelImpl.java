/*
 * Immutable post value extending PostModelBase: the constructor null-checks the required arguments
 * and stores every argument in a public final field, and the overridden accessors expose those
 * fields under the base class's getter names. Equality and hashing cover all sixteen fields and
 * read the other object only through PostModelBase getters, so an instance can equal another
 * PostModelBase subclass that returns the same values.
 */
package app.discussion.model;

import java.util.List;

import org.joda.time.DateTime;

import pledge.CircleInfo;
import pledge.DailyPledgeInfo;

public final class PostModelImpl extends PostModelBase {
  public final String postId;
  public final String text;
  public final List<String> textPages;
  public final PostHeader postPhoto;
  public final int commentsCount;
  public final int likesCount;
  public final int maxCharactersForBoldPost;
  public final boolean likedByYou;
  public final List<NamedItem> likedBy;
  public final Author author;
  public final DateTime createdAt;
  public final Attachment attachment;
  public final CircleInfo circle;
  public final DailyPledgeInfo dailyPledge;
  public final GoldenTriangle postType;
  public final boolean textCenterAligned;

  /**
   * Required arguments are checked in parameter order, so when several are null the exception
   * names the first one. postPhoto, attachment, circle, dailyPledge and postType may be null. The
   * two lists are kept by reference, not copied, so a caller that changes them later changes this
   * post too.
   */
  public PostModelImpl(String id, String text, List<String> textPages, PostHeader postPhoto, int commentsCount, int likesCount, int maxCharactersForBoldPost, boolean likedByYou, List<NamedItem> likedBy, Author author, DateTime createdAt, Attachment attachment, CircleInfo circle, DailyPledgeInfo dailyPledge, GoldenTriangle postType, boolean textCenterAligned) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.postId = id;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (textPages == null) {
      throw new NullPointerException("Null textPages");
    }
    this.textPages = textPages;
    this.postPhoto = postPhoto;
    this.commentsCount = commentsCount;
    this.likesCount = likesCount;
    this.maxCharactersForBoldPost = maxCharactersForBoldPost;
    this.likedByYou = likedByYou;
    if (likedBy == null) {
      // The message says isLikedBy, which matches the toString label rather than the parameter
      // name.
      throw new NullPointerException("Null isLikedBy");
    }
    this.likedBy = likedBy;
    if (author == null) {
      throw new NullPointerException("Null author");
    }
    this.author = author;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    this.attachment = attachment;
    this.circle = circle;
    this.dailyPledge = dailyPledge;
    this.postType = postType;
    this.textCenterAligned = textCenterAligned;
  }

  @Override public String getKey() {
    return postId;
  }

  @Override public String getText() {
    return text;
  }

  @Override public GoldenTriangle getCategory() {
    return postType;
  }

  @Override public PostHeader getVisibility() {
    return postPhoto;
  }

  @Override public Attachment getAttachment() {
    return attachment;
  }

  @Override public Author getAuthor() {
    return author;
  }

  @Override public DateTime getCreatedAt() {
    return createdAt;
  }

  @Override public List<String> getTags() {
    return textPages;
  }

  @Override public int getLikeCount() {
    return likesCount;
  }

  @Override public int getCommentCount() {
    return maxCharactersForBoldPost;
  }

  @Override public int getStatus() {
    return commentsCount;
  }

  @Override public DailyPledgeInfo getMedia() {
    return dailyPledge;
  }

  @Override public boolean isHidden() {
    return likedByYou;
  }

  @Override public boolean isLiked() {
    return likedByYou;
  }

  @Override public List<NamedItem> getAttachments() {
    return likedBy;
  }

  @Override public CircleInfo getImage() {
    return circle;
  }

  @Override public boolean isReported() {
    return textCenterAligned;
  }

  /**
   * The labels id, isLikedByYou, isLikedBy and isTextCenterAligned differ from the field names
   * postId, likedByYou, likedBy and textCenterAligned.
   */
  @Override public String toString() {
    return "PostModelImpl{"
        + "id=" + postId
        + ", text=" + text
        + ", textPages=" + textPages
        + ", postPhoto=" + postPhoto
        + ", commentsCount=" + commentsCount
        + ", likesCount=" + likesCount
        + ", maxCharactersForBoldPost=" + maxCharactersForBoldPost
        + ", isLikedByYou=" + likedByYou
        + ", isLikedBy=" + likedBy
        + ", author=" + author
        + ", createdAt=" + createdAt
        + ", attachment=" + attachment
        + ", circle=" + circle
        + ", dailyPledge=" + dailyPledge
        + ", postType=" + postType
        + ", isTextCenterAligned=" + textCenterAligned
        + "}";
  }

  /**
   * Each field is compared with the getter this class overrides to return that same field, so two
   * PostModelImpl instances compare field by field. Required fields call equals directly because
   * the constructor has ruled out null; nullable fields use a null-safe test, so two nulls count
   * as equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PostModelBase qualifies, not only PostModelImpl, so a different subclass whose getters
    // return matching values compares equal from this side.
    if (o instanceof PostModelBase) {
      PostModelBase that = (PostModelBase) o;
      return (this.postId.equals(that.getKey()))
          && (this.text.equals(that.getText()))
          && (this.textPages.equals(that.getTags()))
          && ((this.postPhoto == null) ? (that.getVisibility() == null) : this.postPhoto.equals(that.getVisibility()))
          && (this.commentsCount == that.getStatus())
          && (this.likesCount == that.getLikeCount())
          && (this.maxCharactersForBoldPost == that.getCommentCount())
          && (this.likedByYou == that.isHidden())
          && (this.likedBy.equals(that.getAttachments()))
          && (this.author.equals(that.getAuthor()))
          && (this.createdAt.equals(that.getCreatedAt()))
          && ((this.attachment == null) ? (that.getAttachment() == null) : this.attachment.equals(that.getAttachment()))
          && ((this.circle == null) ? (that.getImage() == null) : this.circle.equals(that.getImage()))
          && ((this.dailyPledge == null) ? (that.getMedia() == null) : this.dailyPledge.equals(that.getMedia()))
          && ((this.postType == null) ? (that.getCategory() == null) : this.postType.equals(that.getCategory()))
          && (this.textCenterAligned == that.isReported());
    }
    // A null argument and any object that is not a PostModelBase end up here, because instanceof
    // is false for them.
    return false;
  }

  /**
   * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
   * field's hash. A null field adds 0, and a boolean adds 1231 or 1237, the values
   * Boolean.hashCode uses. Overflow wraps silently in int arithmetic, and equal fields always give
   * equal hashes, so this stays consistent with equals.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.postId.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.textPages.hashCode();
    h *= 1000003;
    h ^= (postPhoto == null) ? 0 : this.postPhoto.hashCode();
    h *= 1000003;
    // Int fields are XORed in directly and serve as their own hash.
    h ^= this.commentsCount;
    h *= 1000003;
    h ^= this.likesCount;
    h *= 1000003;
    h ^= this.maxCharactersForBoldPost;
    h *= 1000003;
    h ^= likedByYou ? 1231 : 1237;
    h *= 1000003;
    h ^= this.likedBy.hashCode();
    h *= 1000003;
    h ^= this.author.hashCode();
    h *= 1000003;
    h ^= this.createdAt.hashCode();
    h *= 1000003;
    h ^= (attachment == null) ? 0 : this.attachment.hashCode();
    h *= 1000003;
    h ^= (circle == null) ? 0 : this.circle.hashCode();
    h *= 1000003;
    h ^= (dailyPledge == null) ? 0 : this.dailyPledge.hashCode();
    h *= 1000003;
    h ^= (postType == null) ? 0 : this.postType.hashCode();
    h *= 1000003;
    h ^= textCenterAligned ? 1231 : 1237;
    return h;
  }
}
