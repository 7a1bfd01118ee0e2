package radio.domain;

import com.evsanor.dravino.android.core.Service;

import java.util.Date;

import app.issue2.Issue;
import io.reactivex.Single;
import media.AudioPlayer;
import radio.RadioIssueRepository;
import reader.state.ReadingSession;

/**
 * The radio's use cases: loads the radio edition of an issue from the repository and owns the
 * audio player that reads it out.
 */
public final class RadioInteractor {
    public final AudioPlayer audioPlayer;
    public final RadioIssueRepository repository;

    public RadioInteractor(AudioPlayer audioPlayer, RadioIssueRepository repository) {
        this.audioPlayer = audioPlayer;
        this.repository = repository;
    }

    /** The radio issue of a publication on a date (the server's latest when date is null). */
    public Single<ReadingSession> loadRadioIssue(String publicationId, Date date, Service service) {
        return repository.fetchRadioIssue(publicationId, date, service);
    }

    /** The radio sections of a downloaded issue. */
    public Single<ReadingSession> loadIssue(Issue issue, Service service) {
        return repository.fetchIssue(issue, service);
    }

    /** Stops the audio and frees the player. */
    public void stop() {
        audioPlayer.release();
    }
}
