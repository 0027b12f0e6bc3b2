/*
 * Holds the AWS session used for storage access: it fetches the account's AWS identity from the
 * user service, trades its token for temporary Cognito credentials, and builds an S3 client on
 * them. The identity, credentials, expiry and client live in fields and are rebuilt together once
 * the local expiry passes; reset clears them at once. setAuthSession must be called before
 * credentials are first needed, because each refresh clears that session's token. The getters that
 * build state are synchronized, so only one refresh runs at a time.
 */
package com.cyrabex.photos.storage;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentity;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.cognitoidentity.model.Credentials;
import com.amazonaws.services.cognitoidentity.model.GetCredentialsForIdentityRequest;
import com.amazonaws.services.cognitoidentity.model.GetCredentialsForIdentityResult;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.photos.entity.amazon.AWS;
import com.cyrabex.user.manager.UserSession;
import com.cyrabex.user.rest.UserService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class AwsSessionManager {

    /**
     * Both the S3 and the Cognito clients use this region before their endpoints are set.
     */
    private static final Region REGION = Region.getRegion(Regions.EU_WEST_1);

    private UserService userService;
    private UserSession authSession;
    private BasicSessionCredentials credentials;
    private AmazonS3 s3Client;
    private DateTime expiry;
    private AWS awsIdentity;

    public AwsSessionManager(UserService userService) {
        this.userService = userService;
    }

    public void setAuthSession(UserSession session) {
        authSession = session;
    }

    public synchronized AmazonS3 getS3Client() throws IOException, CyrabexException {
        // A client built on expired credentials is replaced rather than reused.
        if (s3Client == null || !isCredentialValid()) {
            ClientConfiguration cc = new ClientConfiguration();
            // Both timeouts are 40000 ms, that is, 40 seconds.
            cc.setConnectionTimeout(40000);
            cc.setSocketTimeout(40000);
            s3Client = new AmazonS3Client(getCredentials(), cc);
            s3Client.setRegion(REGION);
            // The endpoint setting names the S3 service to use; set after the region, which
            // would replace it.
            s3Client.setEndpoint(AppCyrabex.getContext().getString(R.string.s3_endpoint));
        }

        return s3Client;
    }

    public String getBucket() throws IOException, CyrabexException {
        return getAwsIdentity().getS3Bucket();
    }

    public synchronized AWS getAwsIdentity() throws IOException, CyrabexException {
        if (awsIdentity == null) {
            // Fetched once and kept until reset, so later bucket and token lookups make no service
            // call.
            awsIdentity = userService.getAwsIdentity().aws;
        }

        return awsIdentity;
    }

    public boolean isCredentialValid() {
        // Validity depends only on the local expiry set below, not on any expiry returned by the
        // service.
        return credentials != null && expiry != null && expiry.isAfterNow();
    }

    public synchronized BasicSessionCredentials getCredentials() throws IOException, CyrabexException {
        if (isCredentialValid()) {
            return credentials;
        } else {
            // The refresh starts from nothing, so the identity and its token are fetched again
            // below.
            reset();
            authSession.clearToken();
            AWS awsIdentity = getAwsIdentity();
            // Anonymous credentials suffice here because the identity token in the logins map
            // authenticates the request.
            AmazonCognitoIdentity client = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
            client.setRegion(REGION);
            client.setEndpoint(AppCyrabex.getContext().getString(R.string.cognito_endpoint));

            GetCredentialsForIdentityRequest credentialsReq = new GetCredentialsForIdentityRequest();

            Map<String, String> logins = new HashMap<>();
            // The token from the user service is passed under the Cognito identity provider name.
            logins.put("cognito-identity.amazonaws.com", awsIdentity.identity.token);

            credentialsReq.setLogins(logins);
            credentialsReq.setIdentityId(awsIdentity.identity.identity_id);

            GetCredentialsForIdentityResult credentialsResponse = client.getCredentialsForIdentity(credentialsReq);
            if (credentialsResponse != null) {
                Credentials cc = credentialsResponse.getCredentials();
                credentials = new BasicSessionCredentials(cc.getAccessKeyId(), cc.getSecretKey(), cc.getSessionToken());

                // Credentials fetched at 10:00 count as expired from 10:50 on, and the next call
                // after that refreshes them.
                expiry = DateTime.now().plusMinutes(50);
            }

            return credentials;
        }
    }

    /**
     * Drops all cached session state, so the next getter call fetches the identity, credentials
     * and client again.
     */
    public void reset(){
        awsIdentity = null;
        s3Client = null;
        credentials = null;
        expiry = null;
    }
}
