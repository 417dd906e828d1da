/*
 * Holds one article record that Moshi parses from server JSON keys, and moves it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order, and CREATOR calls that constructor to rebuild copies. Equality
 * and hashing depend on id alone, so two copies with the same id match in sets and maps even when
 * their other fields differ. Two Boolean fields take the capitalised and the lowercase access
 * keys, and isAllAccessible() merges them into one answer.
 */
package com.meltemex.dergilik.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Objects;

public class Article implements Parcelable {

    @Json(name = "MagazineId")
    private int magazineId;

    @Json(name = "itemOrder")
    private int itemOrder;

    @Json(name = "Status")
    private boolean status;

    @Json(name = "Text")
    private String text;

    @Json(name = "Size")
    private int size;

    @Json(name = "IssueId")
    private int issueId;

    @Json(name = "PublisherId")
    private int publisherId;

    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel has this null.
     */
    @Json(name = "CategoryIdList")
    private List<Integer> categoryIdList;

    @Json(name = "Actions")
    private List<String> actions;

    @Json(name = "IsFullArticle")
    private boolean isFullArticle;

    @Json(name = "IsMagazine")
    private boolean isMagazine;

    @Json(name = "ttsStatus")
    private boolean ttsStatus;

    @Json(name = "ttsProgress")
    private int ttsProgress;

    /**
     * The only field that equals and hashCode look at.
     */
    @Json(name = "Id")
    private int id;

    @Json(name = "PublicationId")
    private int publicationId;

    @Json(name = "Title")
    private String title;

    @Json(name = "Description")
    private String description;

    @Json(name = "ListImage")
    private String listImage;

    @Json(name = "DetailMobile")
    private String detailMobile;

    @Json(name = "DetailPortrait")
    private String detailPortrait;

    @Json(name = "DetailLandscape")
    private String detailLandscape;

    @Json(name = "StartPage")
    private int startPage;

    @Json(name = "EndPage")
    private int endPage;

    /**
     * Boxed so that a missing key stays null. Only the capitalised JSON key fills it; the Parcel
     * constructor never does.
     */
    @Json(name = "IsAllAccessible")
    private Boolean IsAllAccessible;

    /**
     * Filled from the lowercase JSON key, by setAllAccessible or by the Parcel constructor. A null
     * here counts as false.
     */
    @Json(name = "isAllAccessible")
    private Boolean isAllAccessible;


    @Json(name = "ReadCount")
    private int readCount;

    @Json(name = "ListImageWidth")
    private int listImageWidth;

    @Json(name = "ListImageHeight")
    private int listImageHeight;

    @Json(name = "PublishDate")
    private String publishDate;

    @Json(name = "ArticleType")
    private int articleType;

    @Json(name = "GroupId")
    private int groupId;

    @Json(name = "AudioUrl")
    private String audioUrl;

    /**
     * Like categoryIdList, this is left out of the Parcel and is null in a copy rebuilt from one.
     */
    @Json(name = "TagList")
    private List<Integer> tagList;

    @Json(name = "tag")
    private String tag;

    @Json(name = "TagDetailList")
    private List<Tag> tagDetailList;

    /**
     * Rebuilds an article by reading values in exactly the order writeToParcel wrote them. Moving,
     * adding or removing one read shifts every later value onto the wrong field. Each boolean
     * arrives as one byte, and any nonzero byte means true.
     */
    protected Article(Parcel in) {
        magazineId = in.readInt();
        itemOrder = in.readInt();
        status = in.readByte() != 0;
        text = in.readString();
        size = in.readInt();
        issueId = in.readInt();
        publisherId = in.readInt();
        actions = in.createStringArrayList();
        isFullArticle = in.readByte() != 0;
        isMagazine = in.readByte() != 0;
        ttsStatus = in.readByte() != 0;
        ttsProgress = in.readInt();
        id = in.readInt();
        publicationId = in.readInt();
        title = in.readString();
        description = in.readString();
        listImage = in.readString();
        detailMobile = in.readString();
        detailPortrait = in.readString();
        detailLandscape = in.readString();
        startPage = in.readInt();
        endPage = in.readInt();
        // Receives the merged value that writeToParcel produced from both access fields. After a
        // round trip only this field carries it, and IsAllAccessible stays null.
        isAllAccessible = in.readByte() != 0;
        readCount = in.readInt();
        listImageWidth = in.readInt();
        listImageHeight = in.readInt();
        publishDate = in.readString();
        articleType = in.readInt();
        groupId = in.readInt();
        audioUrl = in.readString();
        // Tag.CREATOR rebuilds each entry, so Tag's own write and read order must match each
        // other.
        tagDetailList = in.createTypedArrayList(Tag.CREATOR);
        tag = in.readString();
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares only id, after rejecting null and objects of any other runtime class. An article
     * fetched twice therefore equals its earlier copy even if its counts or text changed.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain Article.
        if (getClass() != obj.getClass()) {
            return false;
        }

        Article article = (Article) obj;

        return (id == article.getId());
    }

    public List<String> getActions() {
        return actions;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<Integer> getCategoryIdList() {
        return categoryIdList;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailLandscape() {
        return detailLandscape;
    }

    public String getDetailMobile() {
        return detailMobile;
    }

    public String getDetailPortrait() {
        return detailPortrait;
    }

    public int getEndPage() {
        return endPage;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public String getListImage() {
        return listImage;
    }

    public int getListImageHeight() {
        return listImageHeight;
    }

    public int getListImageWidth() {
        return listImageWidth;
    }

    public int getMagazineId() {
        return magazineId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getSize() {
        return size;
    }

    public int getStartPage() {
        return startPage;
    }

    public String getTag() {
        return tag;
    }

    public List<Tag> getTagDetailList() {
        return tagDetailList;
    }

    public List<Integer> getTagList() {
        return tagList;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getTtsProgress() {
        return ttsProgress;
    }

    /**
     * Both branches hash the boxed id, and an Integer's hash is its own value, so id 42 gives 42.
     * This keeps hashCode in step with equals. The version check exists because java.util.Objects
     * is only available from API level 19 (KitKat).
     */
    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hashCode(id);
        } else {
            return Integer.valueOf(id).hashCode();
        }
    }

    /**
     * Returns true when either the lowercase or the capitalised field is true. A null field counts
     * as false, so when both are null the result is false.
     */
    public boolean isAllAccessible() {
        if (isAllAccessible != null && isAllAccessible) {
            return true;
        }

        return IsAllAccessible != null && IsAllAccessible;
    }

    public boolean isFullArticle() {
        return isFullArticle;
    }

    public boolean isMagazine() {
        return isMagazine;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isTtsStatus() {
        return ttsStatus;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    /**
     * Writes only the lowercase field; isAllAccessible() still combines it with the capitalised
     * one using OR.
     */
    public void setAllAccessible(boolean allAccessible) {
        this.isAllAccessible = allAccessible;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCategoryIdList(List<Integer> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailLandscape(String detailLandscape) {
        this.detailLandscape = detailLandscape;
    }

    public void setDetailMobile(String detailMobile) {
        this.detailMobile = detailMobile;
    }

    public void setDetailPortrait(String detailPortrait) {
        this.detailPortrait = detailPortrait;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public void setFullArticle(boolean fullArticle) {
        isFullArticle = fullArticle;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public void setListImageHeight(int listImageHeight) {
        this.listImageHeight = listImageHeight;
    }

    public void setListImageWidth(int listImageWidth) {
        this.listImageWidth = listImageWidth;
    }

    public void setMagazine(boolean magazine) {
        isMagazine = magazine;
    }

    public void setMagazineId(int magazineId) {
        this.magazineId = magazineId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagDetailList(List<Tag> tagDetailList) {
        this.tagDetailList = tagDetailList;
    }

    public void setTagList(List<Integer> tagList) {
        this.tagList = tagList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtsProgress(int ttsProgress) {
        this.ttsProgress = ttsProgress;
    }

    public void setTtsStatus(boolean ttsStatus) {
        this.ttsStatus = ttsStatus;
    }

    /**
     * Prints only the lowercase access field, not the merged result and not the capitalised field.
     */
    @Override
    public String toString() {
        return "Article{" +
                "magazineId=" + magazineId +
                ", itemOrder=" + itemOrder +
                ", status=" + status +
                ", text='" + text + '\'' +
                ", size=" + size +
                ", issueId=" + issueId +
                ", publisherId=" + publisherId +
                ", categoryIdList=" + categoryIdList +
                ", actions=" + actions +
                ", isFullArticle=" + isFullArticle +
                ", isMagazine=" + isMagazine +
                ", ttsStatus=" + ttsStatus +
                ", ttsProgress=" + ttsProgress +
                ", id=" + id +
                ", publicationId=" + publicationId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", listImage='" + listImage + '\'' +
                ", detailMobile='" + detailMobile + '\'' +
                ", detailPortrait='" + detailPortrait + '\'' +
                ", detailLandscape='" + detailLandscape + '\'' +
                ", startPage=" + startPage +
                ", endPage=" + endPage +
                ", isAllAccessible=" + isAllAccessible +
                ", readCount=" + readCount +
                ", listImageWidth=" + listImageWidth +
                ", listImageHeight=" + listImageHeight +
                ", publishDate='" + publishDate + '\'' +
                ", articleType=" + articleType +
                ", groupId=" + groupId +
                ", audioUrl='" + audioUrl + '\'' +
                ", tagList=" + tagList +
                ", tag='" + tag + '\'' +
                ", tagDetailList=" + tagDetailList +
                '}';
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, so any change here needs the
     * same change there. categoryIdList and tagList are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(magazineId);
        dest.writeInt(itemOrder);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(text);
        dest.writeInt(size);
        dest.writeInt(issueId);
        dest.writeInt(publisherId);
        dest.writeStringList(actions);
        dest.writeByte((byte) (isFullArticle ? 1 : 0));
        dest.writeByte((byte) (isMagazine ? 1 : 0));
        dest.writeByte((byte) (ttsStatus ? 1 : 0));
        dest.writeInt(ttsProgress);
        dest.writeInt(id);
        dest.writeInt(publicationId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(listImage);
        dest.writeString(detailMobile);
        dest.writeString(detailPortrait);
        dest.writeString(detailLandscape);
        dest.writeInt(startPage);
        dest.writeInt(endPage);
        // Writes the merged result of both access fields rather than either raw field, so when
        // both are null the byte is 0.
        dest.writeByte((byte) (isAllAccessible() ? 1 : 0));
        dest.writeInt(readCount);
        dest.writeInt(listImageWidth);
        dest.writeInt(listImageHeight);
        dest.writeString(publishDate);
        dest.writeInt(articleType);
        dest.writeInt(groupId);
        dest.writeString(audioUrl);
        // Written before tag, which matches the reader; the reader uses Tag.CREATOR to rebuild the
        // list.
        dest.writeTypedList(tagDetailList);
        dest.writeString(tag);
    }

    /**
     * Android looks up this static field by name when unparcelling. newArray supplies a typed
     * array when a parcel holds several articles.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
