/*
 * Runs the mandatory photo screen, where the user picks or captures a photo or video and saves it.
 * Tapping the card opens a bottom sheet, and each choice passes a runtime permission check before
 * asking the presenter. The presenter calls back into the View2 methods here to launch the picker,
 * camera or crop screen. Their results come back through onActivityResult, are routed by request
 * code to the presenter, and end in showThumbnail, showBitmap or showPicture. The view moves
 * between a gray placeholder with Save disabled, a spinner, and a white-prompt preview with Save
 * enabled.
 */
package com.cyrabex.onboarding.photo.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.crop.CropImageActivity;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.intent.IntentFactory;
import com.cyrabex.onboarding.photo.analytics.MandatoryPhotoAnalytics;
import com.cyrabex.onboarding.photo.ui.MandatoryPhotoCardView;
import com.cyrabex.onboarding.photo.ui.MediaTypeBottomSheet;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.view.ViewUtils;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MandatoryPhotoFragment extends BaseFragment<MandatoryPhotoContract.View2, MandatoryPhotoContract.Model, MandatoryPhotoContract.Presenter> implements MandatoryPhotoContract.View2, EasyPermissions.PermissionCallbacks {

    /**
     * Activity-result codes: 2200 and 2201 for library picks, 2301 and 2302 for camera capture,
     * and 2501 for crop. onActivityResult switches on these values, so each one must stay unique.
     */
    private static final int REQUEST_CODE_GET_PHOTO_LIBRARY = 2200;

    private static final int REQUEST_CODE_GET_VIDEO_LIBRARY = 2201;

    private static final int REQUEST_CODE_TAKE_PHOTO = 2301;

    private static final int REQUEST_CODE_TAKE_VIDEO = 2302;

    private static final int REQUEST_CODE_STORAGE_PHOTO = 2400;

    private static final int REQUEST_CODE_STORAGE_VIDEO = 2401;

    private static final int REQUEST_CODE_CAMERA_PHOTO = 2402;

    private static final int REQUEST_CODE_CAMERA_VIDEO = 2403;

    private static final int REQUEST_CODE_PHOTO_CROP = 2501;

    /**
     * These fields are package-private so the component injection in onCreate can fill them.
     * buildModel passes several of them into the model, so they must be set before it runs.
     */
    SafeEventBus eventBus;

    AuthPolicy contentResolverHelper;

    AccountManager mediaUploader;

    RequestSender mediaStorage;

    UserRepositoryFacade pictureApi;

    IntentFactory contentChooser;

    ImageLoader imageLoader;

    ConfigStrings remoteConfig;

    /**
     * Receives the click events for the four chooser options and for Save.
     */
    MandatoryPhotoAnalytics analytics;

    /**
     * Set to the host activity when it implements Navigator; otherwise it stays null.
     */
    private MandatoryPhotoContract.Navigator navigator;

    private ImageView placeholderImageView;

    private ImageView photoImageView;

    private ProgressBar progressBar;

    private View placeholderOverlay;

    private CyrabexTextView placeholderText;

    /**
     * Loaded once in initViews, then re-tinted gray or white by the placeholder and preview
     * states.
     */
    private Drawable addPhotoDrawable;

    private CyrabexButton saveButton;

    private final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Capture needs all three permissions; hasCameraPermissions is true only when every one of
     * them is granted.
     */
    private final String[] cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Cleared once the instance state is saved, so the media chooser is not shown afterwards
    private boolean isActive = true;

    @Override
    protected MandatoryPhotoContract.Presenter createPresenter(MandatoryPhotoContract.View2 view, MandatoryPhotoContract.Model model) {
        return buildPresenter(view, model);
    }

    @Override
    protected MandatoryPhotoContract.Model createModel() {
        return buildModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
        isActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isActive = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        isActive = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the flag back once the fragment is in the foreground again, so the chooser opens after
     * returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a Navigator leaves the field null, and buildPresenter passes that
        // null on.
        if (context instanceof MandatoryPhotoContract.Navigator) {
            navigator = (MandatoryPhotoContract.Navigator) context;
        }
    }

    @Override
    public void onDetach() {
        // The presenter keeps the reference it was given in buildPresenter, so clearing this field
        // does not reach it.
        navigator = null;
        super.onDetach();
    }

    @Override
    protected String getScreenName() {
        return "MandatoryPhotoFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mandatory_photo;
    }

    /**
     * The object built here as the model is a MandatoryPhotoPresenter holding the bus, the
     * application instance and five data collaborators.
     */
    protected MandatoryPhotoContract.Model buildModel() {
        return new MandatoryPhotoPresenter(eventBus, AppCyrabex.getInstance(), contentResolverHelper, mediaUploader, mediaStorage, pictureApi);
    }

    protected MandatoryPhotoContract.Presenter buildPresenter(MandatoryPhotoContract.View2 view, MandatoryPhotoContract.Model model) {
        return new PhotoSelectionPresenter(view, model, navigator);
    }

    @Override
    protected void initViews() {
        super.initViews();

        addPhotoDrawable = AppCompatResources.getDrawable(AppCyrabex.getInstance(), R.drawable.ic_add_a_photo_black);

        // bindViews and setupSaveButton must run before showPlaceholder, which reads the bound
        // views, saveButton and addPhotoDrawable.
        bindViews();
        setupSaveButton();
        showPlaceholder();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied, and runs the matching @AfterPermissionGranted method again once all
        // of its permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unknown codes are ignored. Each handler also ignores any result other than RESULT_OK, so
        // a cancelled picker, camera or crop leaves the current state as it was.
        switch (requestCode) {
            case REQUEST_CODE_GET_PHOTO_LIBRARY:
                handlePickResult(data, resultCode, MediaKind.PHOTO);
                break;
            case REQUEST_CODE_GET_VIDEO_LIBRARY:
                handlePickResult(data, resultCode, MediaKind.VIDEO);
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                handleTakePhotoResult(resultCode);
                break;
            case REQUEST_CODE_TAKE_VIDEO:
                handleTakeVideoResult(resultCode);
                break;
            case REQUEST_CODE_PHOTO_CROP:
                onCropResult(data, resultCode);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial, where the system prompt no longer appears, leads to the
        // settings dialog. An ordinary denial simply leaves the action undone.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Needs RESULT_OK and an Intent carrying a data URI; that URI is the cropped image handed to
     * the presenter.
     */
    private void onCropResult(Intent data, int resultCode) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri croppedUri = data.getData();
            getPresenter().onCropped(croppedUri);
        }
    }

    /**
     * No Intent data is read, because openImageCapture already set the output URI as EXTRA_OUTPUT;
     * only success is checked.
     */
    private void handleTakePhotoResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().onPhotoTaken();
        }
    }

    private void handleTakeVideoResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().onVideoTaken();
        }
    }

    /**
     * Library picks share one path: PHOTO goes to onPhotoSelected, and any other kind goes to
     * onVideoCaptured with the picked content URI.
     */
    private void handlePickResult(Intent data, int resultCode, MediaKind mediaKind) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri contentUri = data.getData();
            if (mediaKind == MediaKind.PHOTO) {
                getPresenter().onPhotoSelected(contentUri);
            } else {
                getPresenter().onVideoCaptured(contentUri);
            }
        }
    }

    /**
     * Preview state: the overlay, the photo and a white "different photo" prompt show over the
     * image, and Save is enabled. mutate returns the same drawable, so this tint replaces the gray
     * one set by showPlaceholder.
     */
    private void showPhotoPreview() {
        progressBar.setVisibility(View.GONE);

        placeholderOverlay.setVisibility(View.VISIBLE);
        photoImageView.setVisibility(View.VISIBLE);
        placeholderText.setVisibility(View.VISIBLE);
        placeholderText.setText(remoteConfig.getString("MandatoryPhotoDifferentPhoto"));
        placeholderText.setTextColor(ContextCompat.getColor(AppCyrabex.getInstance(), android.R.color.white));

        Drawable addPhotoWhiteDrawable = addPhotoDrawable.mutate();
        ViewUtils.tintDrawable(addPhotoWhiteDrawable, ContextCompat.getColor(AppCyrabex.getInstance(), android.R.color.white));
        placeholderImageView.setVisibility(View.VISIBLE);
        placeholderImageView.setImageDrawable(addPhotoWhiteDrawable);

        saveButton.setEnabled(true);
    }

    /**
     * Placeholder state: the photo is hidden but still laid out (INVISIBLE), the prompt and icon
     * are gray, and Save is disabled so nothing is uploaded before a choice.
     */
    private void showPlaceholder() {
        progressBar.setVisibility(View.GONE);

        placeholderOverlay.setVisibility(View.GONE);
        photoImageView.setVisibility(View.INVISIBLE);
        placeholderText.setVisibility(View.VISIBLE);
        placeholderText.setText(remoteConfig.getString("MandatoryPhotoSelectPhoto"));
        placeholderText.setTextColor(ContextCompat.getColor(AppCyrabex.getInstance(), R.color.gray));

        Drawable addPhotoGrayDrawable = addPhotoDrawable.mutate();
        ViewUtils.tintDrawable(addPhotoGrayDrawable, ContextCompat.getColor(AppCyrabex.getInstance(), R.color.gray));
        placeholderImageView.setVisibility(View.VISIBLE);
        placeholderImageView.setImageDrawable(addPhotoGrayDrawable);

        saveButton.setEnabled(false);
    }

    /**
     * Sets the initial visibility before any state method runs, and makes the whole card open the
     * media chooser.
     */
    private void bindViews() {
        View view = getRootView();
        MandatoryPhotoCardView photoCropSquareCard = (MandatoryPhotoCardView) view.findViewById(R.id.mandatory_photo_card_view);
        placeholderImageView = (ImageView) view.findViewById(R.id.mandatory_placeholder_photo_image_view);
        photoImageView = (ImageView) view.findViewById(R.id.mandatory_photo_image_view);
        progressBar = (ProgressBar) view.findViewById(R.id.mandatory_photo_progress_bar);
        placeholderOverlay = view.findViewById(R.id.mandatory_placeholder_photo_overlay_view);
        placeholderText = (CyrabexTextView) view.findViewById(R.id.mandatory_placeholder_photo_text_view);

        photoImageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        placeholderImageView.setVisibility(View.VISIBLE);

        photoCropSquareCard.setOnClickListener(v -> showMediaChooser());
    }

    private void setupSaveButton() {
        View view = getRootView();
        // The shared button layout includes a reset button, which this screen hides.
        view.findViewById(R.id.button_reset).setVisibility(View.GONE);
        saveButton = (CyrabexButton) view.findViewById(R.id.button_save);
        saveButton.setTextRef("GeneralSaveButtonTitle");
        saveButton.setOnClickListener(v -> {
            analytics.trackSave();
            startUpload();
        });
    }

    /**
     * Disables Save until showPhotoUploadError or showVideoUploadError enables it again, so a
     * second tap cannot start another upload. The text shows 0% before the presenter reports any
     * progress.
     */
    private void startUpload() {
        progressBar.setVisibility(View.VISIBLE);
        placeholderImageView.setVisibility(View.GONE);
        saveButton.setEnabled(false);
        updateProgress(0);

        getPresenter().onSave();
    }

    private void showMediaChooser() {
        // A new sheet is created on every tap. Each option records its click, starts the
        // permission-checked action, then dismisses the sheet.
        MediaTypeBottomSheet bottomSheetFragment = new MediaTypeBottomSheet();
        bottomSheetFragment.setListener(new MediaTypeBottomSheet.MediaTypeListener() {
            @Override
            public void onSelectPhoto() {
                analytics.trackPickPhoto();
                pickPhotoFromStorageCheck();
                bottomSheetFragment.dismiss();
            }

            @Override
            public void onTakePhoto() {
                analytics.trackTakePhoto();
                takePhotoWithCameraCheck();
                bottomSheetFragment.dismiss();
            }

            @Override
            public void onSelectVideo() {
                analytics.trackPickVideo();
                pickVideoFromStorageCheck();
                bottomSheetFragment.dismiss();
            }

            @Override
            public void onTakeVideo() {
                analytics.trackTakeVideo();
                takeVideoWithCameraCheck();
                bottomSheetFragment.dismiss();
            }
        });
        // Skipped while isActive is false, because showing a dialog fragment after
        // onSaveInstanceState would commit a transaction on saved state.
        if (isActive) {
            bottomSheetFragment.show(getFragmentManager(), "media_bottom_sheet_tag");
        }
    }

    /**
     * Forwards the request only when contentChooser reports a camera app.
     */
    private void takePhoto() {
        if (contentChooser.hasCameraApp()) {
            getPresenter().onTakePhotoRequested();
        }
    }

    private void takeVideo() {
        if (contentChooser.hasCameraApp()) {
            getPresenter().onTakeVideoRequested();
        }
    }

    @Override
    public void openPhotoPicker() {
        Intent photoPicker = contentChooser.createGetContentIntent("image/*");
        // The chooser title comes from remote config. The result returns under
        // REQUEST_CODE_GET_PHOTO_LIBRARY and reaches handlePickResult as PHOTO.
        startActivityForResult(Intent.createChooser(photoPicker, remoteConfig.getString("MandatoryPhotoChoosePhoto")), REQUEST_CODE_GET_PHOTO_LIBRARY);
    }

    @Override
    public void showPicture(Picture picture) {
        // The loader callback picks the state: the preview once the picture loads, the placeholder
        // if loading fails.
        imageLoader.builder()
                .load(picture)
                .listener(new ImageLoader.Callback() {
                    @Override
                    public void onSuccess() {
                        showPhotoPreview();
                    }

                    @Override
                    public void onError() {
                        showPlaceholder();
                    }
                })
                .into(photoImageView);
    }

    @Override
    public void openVideoPicker() {
        Intent videoPicker = contentChooser.createGetContentIntent("video/*");
        // Same as the photo picker but with a video MIME filter; results are routed as VIDEO.
        startActivityForResult(Intent.createChooser(videoPicker, remoteConfig.getString("MandatoryPhotoChooseVideo")), REQUEST_CODE_GET_VIDEO_LIBRARY);
    }

    private boolean hasStoragePermissions() {
        return EasyPermissions.hasPermissions(getActivity(), storagePermissions);
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(getActivity(), cameraPermissions);
    }

    /**
     * When the permission is missing, EasyPermissions asks for it with the storage rationale.
     * After the grant it calls this method again, which then takes the first branch. The video
     * variant below works the same way under its own code.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_PHOTO)
    private void pickPhotoFromStorageCheck() {
        if (hasStoragePermissions()) {
            getPresenter().onPhotoPickRequested();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    remoteConfig.getString("StoragePermissionRationale"),
                    REQUEST_CODE_STORAGE_PHOTO,
                    storagePermissions);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_STORAGE_VIDEO)
    private void pickVideoFromStorageCheck() {
        if (hasStoragePermissions()) {
            getPresenter().onVideoPickRequested();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    remoteConfig.getString("StoragePermissionRationale"),
                    REQUEST_CODE_STORAGE_VIDEO,
                    storagePermissions);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_CAMERA_PHOTO)
    private void takePhotoWithCameraCheck() {
        // All three camera and storage permissions are needed before takePhoto checks for a camera
        // app.
        if (hasCameraPermissions()) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    remoteConfig.getString("CameraPermissionRationale"),
                    REQUEST_CODE_CAMERA_PHOTO,
                    cameraPermissions);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_CAMERA_VIDEO)
    private void takeVideoWithCameraCheck() {
        if (hasCameraPermissions()) {
            takeVideo();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    remoteConfig.getString("CameraPermissionRationale"),
                    REQUEST_CODE_CAMERA_VIDEO,
                    cameraPermissions);
        }
    }

    @Override
    public void openImageCapture(Uri photoUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the image to photoUri; success returns under
        // REQUEST_CODE_TAKE_PHOTO.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    public void openVideoCapture(Uri videoUri) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
    }

    @Override
    public void startCrop(Uri photoUri) {
        // The result comes back under REQUEST_CODE_PHOTO_CROP, and onCropResult forwards the
        // cropped URI to the presenter.
        Intent cropIntent = CropImageActivity.createIntent(getActivity(), "CreateThumbnailSquareTitle", photoUri);
        startActivityForResult(cropIntent, REQUEST_CODE_PHOTO_CROP);
    }

    /**
     * Hides the icon and prompt behind the spinner; Save keeps whatever enabled state it already
     * had.
     */
    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);

        placeholderImageView.setVisibility(View.GONE);
        placeholderText.setVisibility(View.GONE);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // Switches to the preview state, which also enables Save, then places the decoded bitmap
        // in the photo view.
        showPhotoPreview();
        photoImageView.setImageBitmap(bitmap);
    }

    @Override
    public void showError() {
        // Falls back to the placeholder, which disables Save, and shows a short generic error
        // snackbar.
        showPlaceholder();
        showMessage(remoteConfig.getString("GeneralErrorUnknown"), Snackbar.LENGTH_SHORT);
    }

    @Override
    public void showThumbnail(Uri croppedUri) {
        // The spinner stays until the loader callback in loadThumbnail switches to the preview or
        // back to the placeholder.
        showLoading();
        loadThumbnail(croppedUri.toString());
    }

    @Override
    public void showUploadProgress(int progress) {
        updateProgress(progress);
    }

    @Override
    public void showPhotoUploadError() {
        showUploadError("UploadingPhotoFailed");
    }

    @Override
    public void showVideoUploadError() {
        showUploadError("UploadingVideoFailed");
    }

    /**
     * Starts from the placeholder state to clear the spinner and reset the colours. It then
     * enables Save again and shows the overlay and photo, so the chosen media stays visible for a
     * retry.
     */
    private void showUploadError(String error) {
        showPlaceholder();

        saveButton.setEnabled(true);

        placeholderOverlay.setVisibility(View.VISIBLE);
        photoImageView.setVisibility(View.VISIBLE);
        showErrorMessage(error);
    }

    /**
     * errorRef is a remote config key such as "UploadingPhotoFailed". Its text goes to the
     * snackbar, while the card prompt switches to the different-photo text.
     */
    private void showErrorMessage(String errorRef) {
        placeholderText.setText(remoteConfig.getString("MandatoryPhotoDifferentPhoto"));
        saveButton.setEnabled(true);

        progressBar.setVisibility(View.GONE);
        placeholderImageView.setVisibility(View.VISIBLE);

        showMessage(remoteConfig.getString(errorRef), Snackbar.LENGTH_SHORT);
    }

    /**
     * picturePath is the URI string passed from showThumbnail.
     */
    private void loadThumbnail(String picturePath) {
        imageLoader.builder()
                .load(picturePath)
                .listener(new ImageLoader.Callback() {
                    @Override
                    public void onSuccess() {
                        showPhotoPreview();
                    }

                    @Override
                    public void onError() {
                        showPlaceholder();
                    }
                })
                .into(photoImageView);
    }

    private void updateProgress(int progress) {
        // Joins the config text, "...", the number and "%": a progress of 42 gives that text
        // followed by "...42%". startUpload calls this with 0, and showUploadProgress calls it
        // with each update.
        String progressText = remoteConfig.getString("MandatoryPhotoUploading") + "..." + progress + "%";
        placeholderText.setText(progressText);
    }

}
