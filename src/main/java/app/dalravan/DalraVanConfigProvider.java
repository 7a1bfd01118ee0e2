package app.dalravan;

import fr.i_2;

import jr.d_2;

import model.CoBrandingConfiguration;

import data.remote.IssueSource;

import tr.j_2;

public final class DalraVanConfigProvider {
    public final IssueSource repository;

    public DalraVanConfigProvider(IssueSource issueSource) {
        // A null repository is rejected at construction.
        j_2.f(issueSource, "dalraVanConfigurationRepository");
        this.repository = issueSource;
    }

    /**
     * The continuation is passed unchanged to the repository, and its return value is passed back
     * as is.
     */
    public final Object getConfiguration(d_2<? super pu.d_2<i_2<CoBrandingConfiguration>>> continuation) {
        return this.repository.fetchConfiguration(continuation);
    }
}
