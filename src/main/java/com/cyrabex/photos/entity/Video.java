/*
 * Video entity built from the API video object or from an upload, holding ids, type, status and
 * nested hosted-video data. Thumbnail, frame, duration and playback URL are read through the
 * SproutData, Assets and Videos chain, with most getters null-checking each level and falling back
 * to the plain thumbnail or null. Equality and hashing use the numeric id only.
 */
package com.cyrabex.photos.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.SproutVideo;
import com.cyrabex.api.entity.VideoSources;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.Duration;

public class Video implements Media {

	@SerializedName("id")
	private int id;
	private int userId;
	@SerializedName("type_id")
	private MediaType type;
	private MediaStatusInternal status;
	@SerializedName("file_name")
	private String fileName;
	@SerializedName("thumbnail")
	private String thumbnail;
	private String createdAt;
	@SerializedName("sproutVideo")
	private SproutData sproutVideo;

	/**
	 * The id arrives as a string and is parsed, so a non-numeric id throws NumberFormatException
	 * and a null id leaves 0; userId and createdAt are not set here.
	 */
	public Video(com.cyrabex.api.entity.Video video) {
		if (video.getId() != null) {
			this.id = Integer.parseInt(video.getId());
		}
		this.status = MediaStatusInternal.fromCode(video.getStatus());
		this.type = MediaType.byCode(video.getType());
		this.fileName = video.getFileName();
		this.thumbnail = video.getDisplayThumbnail();
		if (video.getSproutVideo() != null) {
			this.sproutVideo = new SproutData(video.getSproutVideo());
		}
	}

	/**
	 * Package-private form used by MediaUpload.createMedia; id stays 0 and status null.
	 */
	Video(String fileName, MediaType type) {
		this.fileName = fileName;
		this.type = type;
	}

	public boolean isPublic() {
		return type == MediaType.VIDEO_PUBLIC;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getFilename() {
		return fileName;
	}

	@Override
	public MediaType getType() {
		return type;
	}

	@Override
	public Media.Status getStatus() {
		return status == null ? null : status.status;
	}

	@Override
	public int getUserId() {
		return userId;
	}

	@Override
	public String getCreatedAt() {
		return createdAt;
	}

	public SproutData getSproutVideo() {
		return sproutVideo;
	}

	public String getThumbnail() {
		// Prefers the first hosted thumbnail when one exists, else the plain thumbnail field.
		return hasSproutVideoThumbnail() ? sproutVideo.getAssets().getThumbnails()[0] : thumbnail;
	}

	private boolean hasSproutVideoThumbnail() {
		return sproutVideo != null && sproutVideo.getAssets() != null && sproutVideo.getAssets().getThumbnails() != null && sproutVideo.getAssets().getThumbnails().length > 0;
	}

	@Override
	public boolean isVideo() {
		return true;
	}

	@Override
	public boolean isPrivate() {
		return type == MediaType.VIDEO_PRIVATE;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this != o) {
			if (!(o instanceof Video)) {
				result = false;
			} else {
				if (id != ((Video) o).id) {
					result = false;
				}
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return "Video{" +
				"id=" + id +
				", userId=" + userId +
				", type=" + type +
				", status=" + status +
				", fileName='" + fileName + '\'' +
				", thumbnail='" + thumbnail + '\'' +
				", createdAt='" + createdAt + '\'' +
				", sproutVideo=" + sproutVideo +
				'}';
	}

	@Override
	public int hashCode() {
		// Matches equals by returning the id itself.
		return id;
	}

	public String getThumbUrl() {
		// Unlike getThumbnail, gives null instead of the plain thumbnail when no hosted thumbnail
		// exists.
		return hasSproutVideoThumbnail() ? sproutVideo.assets.thumbnails[0] : null;
	}

	public String getFrameUrl() {
		return sproutVideo != null && sproutVideo.assets != null && sproutVideo.assets.frames != null && sproutVideo.assets.frames.length > 0 ? sproutVideo.assets.frames[0] : null;
	}

	public int getDuration() {
		// Seconds are truncated to int, then scaled to milliseconds, e.g. 75.8 s gives 75000;
		// missing or unprocessed data gives 0.
		return sproutVideo != null && sproutVideo.isProcessed() ? ((int) sproutVideo.getDuration()) * 1000 : 0;
	}

	public String getDurationString() {
		Duration dur = Duration.millis(getDuration());
		// Minutes are not wrapped at 60: 75000 ms prints 01:15 and 3725000 ms prints 62:05.
		return String.format(Locale.US, "%02d:%02d", dur.getStandardMinutes(), dur.getStandardSeconds() % 60);
	}

	public boolean isProcessed() {
		return sproutVideo != null && sproutVideo.isProcessed();
	}

	public String getUrl() {
		// Null without hosted data; otherwise SproutData.getUrl picks the 720p URL over the 240p
		// one.
		return sproutVideo != null ? sproutVideo.getUrl() : null;
	}

	public boolean isPending() {
		return status == MediaStatusInternal.VIDEO_PENDING;
	}

	/**
	 * Hosted-video data, Serializable so a Video, being Serializable Media, can serialize this
	 * field; built from the API SproutVideo or by Gson through the no-argument constructors.
	 */
	public static class SproutData implements Serializable {
		private String id;
		@SerializedName("security_token")
		private String securityToken;
		private float duration;
		private Assets assets;

		SproutData() {
		}

		/**
		 * A null argument leaves every field unset.
		 */
		SproutData(SproutVideo sproutVideo) {
			if (sproutVideo != null) {
				this.id = sproutVideo.getId();
				this.securityToken = sproutVideo.getSecurityToken();
				this.duration = sproutVideo.getDuration();
				this.assets = new Assets(sproutVideo.getAssets());
			}
		}

		public float getDuration() {
			return duration;
		}

		public String getUrl() {
			// Falls back to the 240p URL only when the 720p one is null.
			return assets.videos.highQuality != null ? assets.videos.highQuality : assets.videos.lowQuality;
		}

		public Assets getAssets() {
			return assets;
		}

		// Still processing while the source entry is present
		boolean isProcessed() {
			// Missing assets or missing videos also count as not processed.
			return assets != null && assets.videos != null && assets.videos.source == null;
		}

		public static class Assets implements Serializable {
			private Videos videos;
			private String[] thumbnails;
			@SerializedName("poster_frames")
			private String[] frames;

			Assets() {
			}

			/**
			 * A null argument leaves videos, thumbnails and frames null.
			 */
			Assets(com.cyrabex.api.entity.Assets assets) {
				if (assets != null) {
					this.videos = new Videos(assets.getVideos());
					this.thumbnails = assets.getThumbnails();
					this.frames = assets.getPosterFrames();
				}
			}

			public Videos getVideos() {
				return videos;
			}

			public String[] getThumbnails() {
				return thumbnails;
			}

			public String[] getFrames() {
				return frames;
			}

			public static class Videos implements Serializable {
				/**
				 * Filled only by Gson; the API constructor leaves it null, which isProcessed reads
				 * as processed.
				 */
				private String source;
				@SerializedName("240p")
				private String lowQuality;
				@SerializedName("720p")
				private String highQuality;

				Videos() {
				}

				public Videos(VideoSources videoSources) {
					this.lowQuality = videoSources.getUrl240p();
					this.highQuality = videoSources.getUrl720p();
				}

				public String getLowQuality() {
					return lowQuality;
				}

				public String getHighQuality() {
					return highQuality;
				}

				public String getSource() {
					return source;
				}
			}

		}
	}
}
