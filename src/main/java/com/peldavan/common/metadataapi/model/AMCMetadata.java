/*
 * Holds one metadata record as Gson-mapped fields, each bound by @SerializedName to a JSON key;
 * three keys differ from their field names (locations_created, release_date, short_description).
 * Every field starts null, so an absent JSON key and a value that was never set look the same.
 * Values are set in three ways: fluent methods that return this for chaining, void setters, and
 * add*Item methods that create a list on first use and append to it. equals, hashCode and toString
 * each cover the same 22 fields, so a new field must be added to all three.
 */
package com.peldavan.common.metadataapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * AMCMetadata
 */

public class AMCMetadata {
  @SerializedName("contributors")
  private List<Contributor> contributors = null;

  /**
   * Kept as a String, like introStarts and introEnds; no parsing or format check happens in this
   * class.
   */
  @SerializedName("creditsStart")
  private String creditsStart = null;

  @SerializedName("description")
  private List<Description> description = null;

  /**
   * A String, not a number, so any text from the JSON is kept unchanged.
   */
  @SerializedName("episodeNumber")
  private String episodeNumber = null;

  @SerializedName("extraNotes")
  private String extraNotes = null;

  @SerializedName("introEnds")
  private String introEnds = null;

  @SerializedName("introStarts")
  private String introStarts = null;

  /**
   * Mapped from the JSON key isOriginal and kept apart from the original field below; the two are
   * compared, hashed and printed separately, and isisIsOriginal reads this one.
   */
  @SerializedName("isOriginal")
  private Boolean isOriginal = null;

  @SerializedName("language")
  private String language = null;

  /**
   * The Java name differs from the JSON key; renaming the field keeps the mapping, but changing
   * the annotation changes which key Gson reads.
   */
  @SerializedName("locations_created")
  private List<String> locationsCreated = null;

  /**
   * Read back through isisOriginal, not isisIsOriginal.
   */
  @SerializedName("original")
  private Boolean original = null;

  @SerializedName("ratings")
  private List<Ratings> ratings = null;

  @SerializedName("relatedContent")
  private List<String> relatedContent = null;

  /**
   * A boxed Long, so a missing release_date stays null instead of becoming 0.
   */
  @SerializedName("release_date")
  private Long releaseDate = null;

  @SerializedName("seasonid")
  private String seasonid = null;

  @SerializedName("seasons")
  private List<Season> seasons = null;

  @SerializedName("seriesid")
  private String seriesid = null;

  /**
   * Holds Headline elements under the JSON key short_description.
   */
  @SerializedName("short_description")
  private List<Headline> shortDescription = null;

  @SerializedName("snapShotLinks")
  private List<SnapShotLink> snapShotLinks = null;

  @SerializedName("sourceid")
  private String sourceid = null;

  @SerializedName("title")
  private List<Title> title = null;

  @SerializedName("trailers")
  private List<String> trailers = null;

  /**
   * On a fresh object, contributors is null, so the first call creates an ArrayList and adds one
   * item; a second call appends, giving a size of 2. If a list was stored through contributors()
   * or setContributors, the item is added to that same list object, which must then be mutable.
   */
  public AMCMetadata addContributorsItem(Contributor contributorsItem) {
    if (this.contributors == null) {
      this.contributors = new ArrayList<Contributor>();
    }
    this.contributors.add(contributorsItem);
    return this;
  }

  /**
   * Same create-then-append pattern as addContributorsItem; a null item is added as is.
   */
  public AMCMetadata addDescriptionItem(Description descriptionItem) {
    if (this.description == null) {
      this.description = new ArrayList<Description>();
    }
    this.description.add(descriptionItem);
    return this;
  }

  /**
   * Creates locationsCreated on first use, then appends, so the JSON array grows in call order.
   */
  public AMCMetadata addLocationsCreatedItem(String locationsCreatedItem) {
    if (this.locationsCreated == null) {
      this.locationsCreated = new ArrayList<String>();
    }
    this.locationsCreated.add(locationsCreatedItem);
    return this;
  }

  /**
   * Same lazy creation as the other add methods; ratings keeps insertion order.
   */
  public AMCMetadata addRatingsItem(Ratings ratingsItem) {
    if (this.ratings == null) {
      this.ratings = new ArrayList<Ratings>();
    }
    this.ratings.add(ratingsItem);
    return this;
  }

  public AMCMetadata addRelatedContentItem(String relatedContentItem) {
    if (this.relatedContent == null) {
      this.relatedContent = new ArrayList<String>();
    }
    this.relatedContent.add(relatedContentItem);
    return this;
  }

  /**
   * Appends to seasons, first creating the list if it is still null.
   */
  public AMCMetadata addSeasonsItem(Season seasonsItem) {
    if (this.seasons == null) {
      this.seasons = new ArrayList<Season>();
    }
    this.seasons.add(seasonsItem);
    return this;
  }

  public AMCMetadata addShortDescriptionItem(Headline shortDescriptionItem) {
    if (this.shortDescription == null) {
      this.shortDescription = new ArrayList<Headline>();
    }
    this.shortDescription.add(shortDescriptionItem);
    return this;
  }

  public AMCMetadata addSnapShotLinksItem(SnapShotLink snapShotLinksItem) {
    if (this.snapShotLinks == null) {
      this.snapShotLinks = new ArrayList<SnapShotLink>();
    }
    this.snapShotLinks.add(snapShotLinksItem);
    return this;
  }

  /**
   * Appends to title, creating the list on first use; the list may come from setTitle and then is
   * shared with the caller.
   */
  public AMCMetadata addTitleItem(Title titleItem) {
    if (this.title == null) {
      this.title = new ArrayList<Title>();
    }
    this.title.add(titleItem);
    return this;
  }

  public AMCMetadata addTrailersItem(String trailersItem) {
    if (this.trailers == null) {
      this.trailers = new ArrayList<String>();
    }
    this.trailers.add(trailersItem);
    return this;
  }

  /**
   * Stores the given reference, null included, and returns this so calls chain, e.g. new
   * AMCMetadata().contributors(list).language(lang).
   */
  public AMCMetadata contributors(List<Contributor> contributors) {
    this.contributors = contributors;
    return this;
  }

  public AMCMetadata creditsStart(String creditsStart) {
    this.creditsStart = creditsStart;
    return this;
  }

  public AMCMetadata description(List<Description> description) {
    this.description = description;
    return this;
  }

  public AMCMetadata episodeNumber(String episodeNumber) {
    this.episodeNumber = episodeNumber;
    return this;
  }

  /**
   * Two objects are equal only when all 22 fields match under ObjectUtils.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so an instance of a subclass never equals an AMCMetadata.
    if (o == null || AMCMetadata.class != o.getClass()) {
      return false;
    }
    AMCMetadata amCMetadata = (AMCMetadata) o;
    // Null-safe field by field: two nulls are equal. Lists compare with List.equals, element by
    // element in order, so [a, b] and [b, a] differ, and a null list differs from an empty one.
    return ObjectUtils.equals(this.contributors, amCMetadata.contributors) &&
            ObjectUtils.equals(this.creditsStart, amCMetadata.creditsStart) &&
            ObjectUtils.equals(this.description, amCMetadata.description) &&
            ObjectUtils.equals(this.episodeNumber, amCMetadata.episodeNumber) &&
            ObjectUtils.equals(this.extraNotes, amCMetadata.extraNotes) &&
            ObjectUtils.equals(this.introEnds, amCMetadata.introEnds) &&
            ObjectUtils.equals(this.introStarts, amCMetadata.introStarts) &&
            ObjectUtils.equals(this.isOriginal, amCMetadata.isOriginal) &&
            ObjectUtils.equals(this.language, amCMetadata.language) &&
            ObjectUtils.equals(this.locationsCreated, amCMetadata.locationsCreated) &&
            ObjectUtils.equals(this.original, amCMetadata.original) &&
            ObjectUtils.equals(this.ratings, amCMetadata.ratings) &&
            ObjectUtils.equals(this.relatedContent, amCMetadata.relatedContent) &&
            ObjectUtils.equals(this.releaseDate, amCMetadata.releaseDate) &&
            ObjectUtils.equals(this.seasonid, amCMetadata.seasonid) &&
            ObjectUtils.equals(this.seasons, amCMetadata.seasons) &&
            ObjectUtils.equals(this.seriesid, amCMetadata.seriesid) &&
            ObjectUtils.equals(this.shortDescription, amCMetadata.shortDescription) &&
            ObjectUtils.equals(this.snapShotLinks, amCMetadata.snapShotLinks) &&
            ObjectUtils.equals(this.sourceid, amCMetadata.sourceid) &&
            ObjectUtils.equals(this.title, amCMetadata.title) &&
            ObjectUtils.equals(this.trailers, amCMetadata.trailers);
  }

  public AMCMetadata extraNotes(String extraNotes) {
    this.extraNotes = extraNotes;
    return this;
  }

  /**
   * Get contributors
   *
   * @return contributors
   */

  public List<Contributor> getContributors() {
    // Returns the stored list itself, not a copy, so changes made through it change this object.
    return contributors;
  }

  /**
   * Get creditsStart
   *
   * @return creditsStart
   */

  public String getCreditsStart() {
    return creditsStart;
  }

  /**
   * Get description
   *
   * @return description
   */

  public List<Description> getDescription() {
    return description;
  }

  /**
   * Get episodeNumber
   *
   * @return episodeNumber
   */

  public String getEpisodeNumber() {
    return episodeNumber;
  }

  /**
   * Get extraNotes
   *
   * @return extraNotes
   */

  public String getExtraNotes() {
    return extraNotes;
  }

  /**
   * Get introEnds
   *
   * @return introEnds
   */

  public String getIntroEnds() {
    return introEnds;
  }

  /**
   * Get introStarts
   *
   * @return introStarts
   */

  public String getIntroStarts() {
    return introStarts;
  }

  /**
   * Get language
   *
   * @return language
   */

  public String getLanguage() {
    return language;
  }

  /**
   * Get locationsCreated
   *
   * @return locationsCreated
   */

  public List<String> getLocationsCreated() {
    return locationsCreated;
  }

  /**
   * Get ratings
   *
   * @return ratings
   */

  public List<Ratings> getRatings() {
    return ratings;
  }

  /**
   * Get relatedContent
   *
   * @return relatedContent
   */

  public List<String> getRelatedContent() {
    return relatedContent;
  }

  /**
   * Get releaseDate
   *
   * @return releaseDate
   */

  public Long getReleaseDate() {
    return releaseDate;
  }

  /**
   * Get seasonid
   *
   * @return seasonid
   */

  public String getSeasonid() {
    return seasonid;
  }

  /**
   * Get seasons
   *
   * @return seasons
   */

  public List<Season> getSeasons() {
    // Returns the live seasons list, or null if it was never set or deserialized.
    return seasons;
  }

  /**
   * Get seriesid
   *
   * @return seriesid
   */

  public String getSeriesid() {
    return seriesid;
  }

  /**
   * Get shortDescription
   *
   * @return shortDescription
   */

  public List<Headline> getShortDescription() {
    return shortDescription;
  }

  /**
   * Get snapShotLinks
   *
   * @return snapShotLinks
   */

  public List<SnapShotLink> getSnapShotLinks() {
    return snapShotLinks;
  }

  /**
   * Get sourceid
   *
   * @return sourceid
   */

  public String getSourceid() {
    return sourceid;
  }

  /**
   * Get title
   *
   * @return title
   */

  public List<Title> getTitle() {
    return title;
  }

  /**
   * Get trailers
   *
   * @return trailers
   */

  public List<String> getTrailers() {
    return trailers;
  }

  /**
   * Built from the same 22 fields as equals, in the same order, so equal objects get equal hashes;
   * a field that joins equals must join this too.
   */
  @Override
  public int hashCode() {
    return ObjectUtils.hashCodeMulti(contributors, creditsStart, description, episodeNumber, extraNotes, introEnds,
            introStarts, isOriginal, language, locationsCreated, original, ratings, relatedContent,
            releaseDate, seasonid, seasons, seriesid, shortDescription, snapShotLinks, sourceid,
            title, trailers);
  }

  public AMCMetadata introEnds(String introEnds) {
    this.introEnds = introEnds;
    return this;
  }

  public AMCMetadata introStarts(String introStarts) {
    this.introStarts = introStarts;
    return this;
  }

  /**
   * Fluent setter for the isOriginal field; no getter shares its name, and the value is read back
   * through isisIsOriginal.
   */
  public AMCMetadata isOriginal(Boolean isOriginal) {
    this.isOriginal = isOriginal;
    return this;
  }

  /**
   * Get isisIsOriginal
   *
   * @return isisIsOriginal
   */

  public Boolean isisIsOriginal() {
    // Returns the isOriginal field, which may be null.
    return isOriginal;
  }

  /**
   * Get isisOriginal
   *
   * @return isisOriginal
   */

  public Boolean isisOriginal() {
    // Returns the original field, not isOriginal; the two getters read different fields.
    return original;
  }

  public AMCMetadata language(String language) {
    this.language = language;
    return this;
  }

  public AMCMetadata locationsCreated(List<String> locationsCreated) {
    this.locationsCreated = locationsCreated;
    return this;
  }

  /**
   * Sets original only; isOriginal is left unchanged.
   */
  public AMCMetadata original(Boolean original) {
    this.original = original;
    return this;
  }

  public AMCMetadata ratings(List<Ratings> ratings) {
    this.ratings = ratings;
    return this;
  }

  public AMCMetadata relatedContent(List<String> relatedContent) {
    this.relatedContent = relatedContent;
    return this;
  }

  public AMCMetadata releaseDate(Long releaseDate) {
    this.releaseDate = releaseDate;
    return this;
  }

  public AMCMetadata seasonid(String seasonid) {
    this.seasonid = seasonid;
    return this;
  }

  public AMCMetadata seasons(List<Season> seasons) {
    this.seasons = seasons;
    return this;
  }

  public AMCMetadata seriesid(String seriesid) {
    this.seriesid = seriesid;
    return this;
  }

  /**
   * The void setters mirror the fluent methods; both store the reference without copying, so later
   * changes to the caller's list show up here.
   */
  public void setContributors(List<Contributor> contributors) {
    this.contributors = contributors;
  }

  public void setCreditsStart(String creditsStart) {
    this.creditsStart = creditsStart;
  }

  public void setDescription(List<Description> description) {
    this.description = description;
  }

  public void setEpisodeNumber(String episodeNumber) {
    this.episodeNumber = episodeNumber;
  }

  public void setExtraNotes(String extraNotes) {
    this.extraNotes = extraNotes;
  }

  public void setIntroEnds(String introEnds) {
    this.introEnds = introEnds;
  }

  public void setIntroStarts(String introStarts) {
    this.introStarts = introStarts;
  }

  /**
   * Sets the isOriginal field; setOriginal below sets the other field.
   */
  public void setIsOriginal(Boolean isOriginal) {
    this.isOriginal = isOriginal;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setLocationsCreated(List<String> locationsCreated) {
    this.locationsCreated = locationsCreated;
  }

  public void setOriginal(Boolean original) {
    this.original = original;
  }

  public void setRatings(List<Ratings> ratings) {
    this.ratings = ratings;
  }

  public void setRelatedContent(List<String> relatedContent) {
    this.relatedContent = relatedContent;
  }

  public void setReleaseDate(Long releaseDate) {
    this.releaseDate = releaseDate;
  }

  public void setSeasonid(String seasonid) {
    this.seasonid = seasonid;
  }

  public void setSeasons(List<Season> seasons) {
    this.seasons = seasons;
  }

  public void setSeriesid(String seriesid) {
    this.seriesid = seriesid;
  }

  public void setShortDescription(List<Headline> shortDescription) {
    this.shortDescription = shortDescription;
  }

  public void setSnapShotLinks(List<SnapShotLink> snapShotLinks) {
    this.snapShotLinks = snapShotLinks;
  }

  public void setSourceid(String sourceid) {
    this.sourceid = sourceid;
  }

  public void setTitle(List<Title> title) {
    this.title = title;
  }

  public void setTrailers(List<String> trailers) {
    this.trailers = trailers;
  }

  public AMCMetadata shortDescription(List<Headline> shortDescription) {
    this.shortDescription = shortDescription;
    return this;
  }

  public AMCMetadata snapShotLinks(List<SnapShotLink> snapShotLinks) {
    this.snapShotLinks = snapShotLinks;
    return this;
  }

  public AMCMetadata sourceid(String sourceid) {
    this.sourceid = sourceid;
    return this;
  }

  public AMCMetadata title(List<Title> title) {
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    // Output opens with the class name line, has one four-space-indented 'name: value' line per
    // field, and ends with a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class AMCMetadata {\n");

    // Each value goes through toIndentedString, so nested multi-line output stays indented under
    // its field name.
    sb.append("    contributors: ").append(toIndentedString(contributors)).append("\n");
    sb.append("    creditsStart: ").append(toIndentedString(creditsStart)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    episodeNumber: ").append(toIndentedString(episodeNumber)).append("\n");
    sb.append("    extraNotes: ").append(toIndentedString(extraNotes)).append("\n");
    sb.append("    introEnds: ").append(toIndentedString(introEnds)).append("\n");
    sb.append("    introStarts: ").append(toIndentedString(introStarts)).append("\n");
    // The isOriginal and original lines print separately, so the two fields can be told apart in
    // logs.
    sb.append("    isOriginal: ").append(toIndentedString(isOriginal)).append("\n");
    sb.append("    language: ").append(toIndentedString(language)).append("\n");
    sb.append("    locationsCreated: ").append(toIndentedString(locationsCreated)).append("\n");
    sb.append("    original: ").append(toIndentedString(original)).append("\n");
    sb.append("    ratings: ").append(toIndentedString(ratings)).append("\n");
    sb.append("    relatedContent: ").append(toIndentedString(relatedContent)).append("\n");
    sb.append("    releaseDate: ").append(toIndentedString(releaseDate)).append("\n");
    sb.append("    seasonid: ").append(toIndentedString(seasonid)).append("\n");
    sb.append("    seasons: ").append(toIndentedString(seasons)).append("\n");
    sb.append("    seriesid: ").append(toIndentedString(seriesid)).append("\n");
    sb.append("    shortDescription: ").append(toIndentedString(shortDescription)).append("\n");
    sb.append("    snapShotLinks: ").append(toIndentedString(snapShotLinks)).append("\n");
    sb.append("    sourceid: ").append(toIndentedString(sourceid)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    trailers: ").append(toIndentedString(trailers)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public AMCMetadata trailers(List<String> trailers) {
    this.trailers = trailers;
    return this;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Each newline gets four spaces after it; for example, the text a\nb comes back as a\n    b,
    // so later lines line up under the parent field.
    return o.toString().replace("\n", "\n    ");
  }
}
